/*
 * Places the element 8dp right of spaceImageTop and 8dp below ratingCard, and stretches it to 8dp
 * before the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RatingCardConstraint(
    private val spaceImageTop: ConstrainedLayoutReference,
    private val ratingCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(spaceImageTop.end, 8.dp)
            top.linkTo(ratingCard.bottom, 8.dp)
            end.linkTo(parent.end, 8.dp)
            // The width comes from the start and end links, so the element grows or shrinks with
            // the parent's width instead of measuring its content.
            width = Dimension.fillToConstraints
        }
    }
}
