/*
 * Sets the constraints of the first shimmer bar: 8dp in from each side of the parent, 16dp below
 * the parent top, and a fixed height of 18dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object SeatTypeCardShimmerFirstBoxConstraint : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            start.linkTo(
                anchor = parent.start,
                margin = 8.dp
            )
            top.linkTo(
                anchor = parent.top,
                margin = 16.dp
            )
            end.linkTo(
                anchor = parent.end,
                margin = 8.dp
            )
            // The width stretches between the two 8dp margins, so a 300dp parent gives a 284dp
            // bar.
            width = Dimension.fillToConstraints
            height = Dimension.value(18.dp)
        }
    }
}
