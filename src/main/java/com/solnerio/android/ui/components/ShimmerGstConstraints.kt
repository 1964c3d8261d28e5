/*
 * Places a full-width 10dp shimmer bar 16dp below textPlusGst, inset 22dp from each side of the
 * parent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ShimmerGstConstraints(
    private val textPlusGst: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start, margin = 22.dp)
        end.linkTo(parent.end, margin = 22.dp)
        top.linkTo(textPlusGst.bottom, margin = 16.dp)
        // The width is the parent's width minus both margins, so a 360dp parent gives 360 − 44 =
        // 316dp.
        width = Dimension.fillToConstraints
        height = Dimension.value(10.dp)
    }
}
