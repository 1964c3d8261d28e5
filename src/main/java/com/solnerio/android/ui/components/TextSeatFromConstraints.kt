/*
 * Stacks an element directly below a seat text reference, with no margin, and lines up its start
 * edge with that reference.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TextSeatFromConstraints(
	private val textSeatFrom :ConstrainedLayoutReference
) :(ConstrainScope)->Unit {
	override fun invoke(constrainAs:ConstrainScope) {
		with(constrainAs) {
			start.linkTo(anchor = textSeatFrom.start)
			top.linkTo(anchor = textSeatFrom.bottom)
		}
	}
}
