/*
 * Sizes an element to a fixed 13dp square and sets it just below a horizontal barrier, inset 2dp
 * from a location icon's start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class LocationBottomBarrierConstraints(
	private val locationIcon :ConstrainedLayoutReference,
	private val locationBottomBarrier :ConstraintLayoutBaseScope.HorizontalAnchor
) :(ConstrainScope)->Unit {
	override fun invoke(constrainAs :ConstrainScope) {
		with(constrainAs) {
			start.linkTo(anchor = locationIcon.start, margin = 2.dp)
			top.linkTo(anchor = locationBottomBarrier)
			// These fixed dimensions make the element ignore its content size, so both values must
			// change together to keep it square.
			width = Dimension.value(13.dp)
			height = Dimension.value(13.dp)
		}
	}
}
