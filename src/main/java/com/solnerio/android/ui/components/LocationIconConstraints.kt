/*
 * Lays out an element below a barrier and stretches it from a location icon's start edge to the
 * parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class LocationIconConstraints(
	private val locationIcon :ConstrainedLayoutReference,
	private val priceAvailabilityBarrier :ConstraintLayoutBaseScope.HorizontalAnchor
) :(ConstrainScope)->Unit {
	override fun invoke(constrainAs :ConstrainScope) {
		with(constrainAs) {
			start.linkTo(anchor = locationIcon.start)
			end.linkTo(anchor = parent.end)
			// The negative margin lifts the top 5dp above the barrier, so the element overlaps
			// whatever the barrier bounds by that amount.
			top.linkTo(anchor = priceAvailabilityBarrier, margin = (-5).dp)
			width = Dimension.fillToConstraints
		}
	}
}
