/*
 * Places a fixed 122×10dp bar that starts at textCouponName's start edge and sits 12dp below its
 * bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CouponShimmerBelowNameConstraints(private val textCouponName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(this.textCouponName.start)
        constrainAs.top.linkTo(this.textCouponName.bottom, 12.dp)
        // There is no end link, so the bar stays 122dp wide however much room is left toward the
        // parent's end.
        constrainAs.width = Dimension.value(122.dp)
        constrainAs.height = Dimension.value(10.dp)
    }
}
