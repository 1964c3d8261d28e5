/*
 * Sets the constraints of the middle shimmer bar: 8dp from both sides of the parent, 8dp below the
 * bottom of the given reference, and a fixed height of 12dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SeatTypeCardShimmerSecondBoxConstraint(
    private val txtSeatType: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            start.linkTo(
                anchor = parent.start,
                margin = 8.dp,
            )
            top.linkTo(
                anchor = txtSeatType.bottom,
                margin = 8.dp,
            )
            end.linkTo(
                anchor = parent.end,
                margin = 8.dp,
            )
            // The width fills the space between the 8dp side margins. Only the top edge depends on
            // txtSeatType, so this bar moves down when that box does.
            width = Dimension.fillToConstraints
            height = Dimension.value(12.dp)
        }
    }
}
