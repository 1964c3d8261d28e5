/*
 * Positions an element 8dp after a space image's end, vertically between 12dp below the parent's
 * top and 8dp above a text reference's top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SpaceNameConstraints(
	private val spaceImageTop :ConstrainedLayoutReference,
	private val textSpaceName :ConstrainedLayoutReference
) :(ConstrainScope)->Unit {
	override fun invoke(constrainAs :ConstrainScope) {
		with(constrainAs) {
			start.linkTo(anchor = spaceImageTop.end, margin = 8.dp)
			top.linkTo(anchor = parent.top, margin = 12.dp)
			// No size is set, so the element keeps its content size and is centred in that
			// vertical gap.
			bottom.linkTo(anchor = textSpaceName.top, margin = 8.dp)
		}
	}
}
