/*
 * Sizes an element to 36 by 38dp and positions it 12dp after one image's end, between 8dp below
 * another image and 24dp above the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpaceImageLeftTopConstraints(
	private val spaceImageLeft :ConstrainedLayoutReference,
	private val spaceImageTop :ConstrainedLayoutReference
) :(ConstrainScope)->Unit {
	override fun invoke(constrainAs :ConstrainScope) {
		with(constrainAs) {
			start.linkTo(anchor = spaceImageLeft.end, margin = 12.dp)
			top.linkTo(anchor = spaceImageTop.bottom, margin = 8.dp)
			// Top, bottom and a fixed height are all set, so the element sits at the default bias,
			// centred in the vertical gap between the two anchors.
			bottom.linkTo(anchor = parent.bottom, margin = 24.dp)
			width = Dimension.value(36.dp)
			height = Dimension.value(38.dp)
		}
	}
}
