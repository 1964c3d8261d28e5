/*
 * Sets the constraints of the lowest shimmer box: 16dp below the given reference, 68dp above the
 * parent bottom, and a fixed height of 22dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SeatTypeCardShimmerThirdBoxConstraint(
    private val txtSeatTypeDescription: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            start.linkTo(
                anchor = parent.start,
                margin = 8.dp
            )
            // The 60dp end margin, against 8dp at the start, makes this box narrower than the bars
            // above it, so a 300dp parent gives 232dp.
            end.linkTo(
                anchor = parent.end,
                margin = 60.dp
            )
            top.linkTo(
                anchor = txtSeatTypeDescription.bottom,
                margin = 16.dp
            )
            // Both the top and the bottom are linked and the height is fixed, so ConstraintLayout
            // places the box between the two anchors using its default bias.
            bottom.linkTo(
                anchor = parent.bottom,
                margin = 68.dp
            )
            width = Dimension.fillToConstraints
            height = Dimension.value(22.dp)
        }
    }
}
