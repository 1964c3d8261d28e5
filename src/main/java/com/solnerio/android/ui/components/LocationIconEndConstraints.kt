/*
 * Places an element 4dp after a location icon's end, aligns its top with the icon, and stretches
 * it to 8dp before the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class LocationIconEndConstraints(
	private val locationIcon :ConstrainedLayoutReference
) :(ConstrainScope)->Unit {
	override fun invoke(constrainAs :ConstrainScope) {
		with(constrainAs) {
			start.linkTo(anchor = locationIcon.end, margin = 4.dp)
			top.linkTo(anchor = locationIcon.top)
			end.linkTo(anchor = parent.end, margin = 8.dp)
			// Width is the gap left between the two horizontal links, so a wider icon makes this
			// element narrower.
			width = Dimension.fillToConstraints
		}
	}
}
