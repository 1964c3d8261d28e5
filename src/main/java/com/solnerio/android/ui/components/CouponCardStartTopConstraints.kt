package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Positions an element at the top start of the coupon card.
 *
 * Constraints:
 * - Start: Parent start + 16.dp
 * - Top: Parent top + 16.dp
 */
internal object CouponCardStartTopConstraints : (ConstrainScope) -> Unit {
    /**
     * No end or bottom links, so the element keeps its own size.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, 16.dp)
    }
}
