/*
 * Places a 48×12dp bar 8dp from the parent's end, centered vertically on textCouponName by linking
 * its top and bottom to that item's top and bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CouponShimmerNameEndConstraints(private val textCouponName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.top.linkTo(this.textCouponName.top)
        constrainAs.end.linkTo(parent.end, 8.dp)
        // When textCouponName is also 12dp tall, the bar's top and bottom edges line up exactly
        // with it.
        constrainAs.bottom.linkTo(this.textCouponName.bottom)
        constrainAs.width = Dimension.value(48.dp)
        constrainAs.height = Dimension.value(12.dp)
    }
}
