package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Positions an element below the coupon name.
 *
 * Constraints:
 * - Start: Coupon name start
 * - Top: Coupon name bottom + 12.dp
 *
 * @param textCouponName Reference to the coupon name text
 */
internal class CouponCardNameStartConstraints(
    private val textCouponName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Only start and top are set, so the width comes from the content.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        // The start edge lines up with the name, so both move together.
        constrainAs.start.linkTo(textCouponName.start)
        constrainAs.top.linkTo(textCouponName.bottom, 12.dp)
    }
}
