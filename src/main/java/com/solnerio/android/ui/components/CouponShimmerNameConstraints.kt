/*
 * Pins a fixed 85×12dp bar 16dp in from the parent's top and start edges. Because this is an
 * object, one shared instance serves every use.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object CouponShimmerNameConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        constrainAs.start.linkTo(parent.start, 16.dp)
        constrainAs.top.linkTo(parent.top, 16.dp)
        constrainAs.width = Dimension.value(85.dp)
        constrainAs.height = Dimension.value(12.dp)
    }
}
