/*
 * Pins the coupon image to the parent's start and centres it vertically between the parent's top
 * and bottom, at a fixed size of 50 by 50 dp.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object CouponCardImageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            width = Dimension.value(50.dp)
            height = Dimension.value(50.dp)
        }
    }
}
