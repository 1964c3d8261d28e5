/*
 * Places an element 8dp below a rating card and spans it horizontally from 8dp after a space
 * image's end to 8dp before the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RatingCardConstraints(
	private val spaceImageTop :ConstrainedLayoutReference,
	private val ratingCard :ConstrainedLayoutReference
) :(ConstrainScope)->Unit {
	override fun invoke(constrainAs :ConstrainScope) {
		with(constrainAs) {
			start.linkTo(anchor = spaceImageTop.end, margin = 8.dp)
			top.linkTo(anchor = ratingCard.bottom, margin = 8.dp)
			end.linkTo(anchor = parent.end, margin = 8.dp)
			// With fill-to-constraints, the element takes exactly the span between its start and
			// end links and ignores its content width.
			width = Dimension.fillToConstraints
		}
	}
}
