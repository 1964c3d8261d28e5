package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Positions an element below the title, filling the remaining width.
 *
 * Constraints:
 * - Start: Title start
 * - End: Parent end + 16.dp
 * - Top: Title bottom + 12.dp
 * - Bottom: Parent bottom + 16.dp
 *
 * @param textTitle Reference to the title text
 */
internal class CouponCardTitleConstraints(
    private val textTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Width stretches from the title's start to 16.dp before the parent end.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textTitle.start)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
        constrainAs.top.linkTo(textTitle.bottom, 12.dp)
        // Top and bottom are both linked, so spare height is split above and below.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 16.dp)
        constrainAs.width = Dimension.fillToConstraints
    }
}
