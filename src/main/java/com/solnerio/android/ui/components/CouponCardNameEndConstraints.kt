package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Positions an element at the parent end, vertically aligned with the coupon name.
 *
 * Constraints:
 * - Top: Coupon name top
 * - End: Parent end + 8.dp
 * - Bottom: Coupon name bottom
 *
 * @param textCouponName Reference to the coupon name text
 */
internal class CouponCardNameEndConstraints(
    private val textCouponName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Linking both top and bottom to the name centres this element vertically on the name's
     * height.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(textCouponName.top)
        constrainAs.end.linkTo(constrainAs.parent.end, 8.dp)
        constrainAs.bottom.linkTo(textCouponName.bottom)
    }
}
