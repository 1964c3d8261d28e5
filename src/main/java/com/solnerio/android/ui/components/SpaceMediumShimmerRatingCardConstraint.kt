/*
 * Gives an element a fixed 86 by 16 dp size, start-aligned with ratingCard and placed 8 dp below
 * its bottom; no end or bottom link is set.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceMediumShimmerRatingCardConstraint (val ratingCard: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = ratingCard.start)
            top.linkTo(anchor = ratingCard.bottom, margin = 8.dp)
            width = Dimension.value(86.dp)
            height = Dimension.value(16.dp)
        }
    }
}
