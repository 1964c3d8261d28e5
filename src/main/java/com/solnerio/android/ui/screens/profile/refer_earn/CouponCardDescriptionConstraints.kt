/*
 * Places the coupon description under the title, with its start aligned to the title's start and
 * its bottom tied to the image's bottom.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CouponCardDescriptionConstraints(
    private val textTitle: ConstrainedLayoutReference,
    private val couponCardImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.apply {
            start.linkTo(textTitle.start)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(textTitle.bottom)
            bottom.linkTo(couponCardImage.bottom)
            // fillToConstraints stretches the width from the title's start to 16 dp before the
            // parent's end, so long text wraps within that span.
            width = Dimension.fillToConstraints
        }
    }
}
