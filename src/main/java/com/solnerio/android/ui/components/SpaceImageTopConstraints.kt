/*
 * Uses the same fixed 36 by 38dp box and vertical links as the left-top variant, but offsets the
 * box 12dp from the parent's start instead of from another element.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpaceImageTopConstraints(
	private val spaceImageTop :ConstrainedLayoutReference
) :(ConstrainScope)->Unit {
	override fun invoke(constrainAs :ConstrainScope) {
		with(constrainAs) {
			start.linkTo(
				anchor = parent.start,
				margin = 12.dp
			)
			// The top is 8dp below the reference and the bottom is 24dp above the parent, so a gap
			// larger than 38dp leaves the box centred within it.
			top.linkTo(anchor = spaceImageTop.bottom, margin = 8.dp)
			bottom.linkTo(anchor = parent.bottom, margin = 24.dp)
			width = Dimension.value(36.dp)
			height = Dimension.value(38.dp)
		}
	}
}
