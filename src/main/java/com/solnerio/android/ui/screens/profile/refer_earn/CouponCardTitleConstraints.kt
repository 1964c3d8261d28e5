/*
 * Places the coupon title 10 dp right of the image and aligned to its top, stretching to 10 dp
 * before the parent's end.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CouponCardTitleConstraints(private val couponCardImage: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.apply {
            start.linkTo(couponCardImage.end, margin = 10.dp)
            top.linkTo(couponCardImage.top)
            end.linkTo(parent.end, margin = 10.dp)
            // With fillToConstraints, the width is whatever space remains between the two
            // horizontal anchors.
            width = Dimension.fillToConstraints
        }
    }
}
