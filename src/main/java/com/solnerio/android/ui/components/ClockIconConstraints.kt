/*
 * Places an element 8dp after the end of a clock icon reference and aligns it vertically with that
 * icon, for use as a constrainAs block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ClockIconConstraints(private val clockIcon :ConstrainedLayoutReference):(ConstrainScope)->Unit {
	override fun invoke(constrainAs :ConstrainScope) {
		with(constrainAs){
			start.linkTo(anchor = clockIcon.end, margin = 8.dp)
			top.linkTo(anchor = clockIcon.top)
			bottom.linkTo(anchor = clockIcon.bottom)
		}
	}
}
