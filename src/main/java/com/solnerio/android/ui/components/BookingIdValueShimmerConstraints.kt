/*
 * Supplies a constraint block that places a fixed 70 by 16 dp placeholder directly beneath a
 * reference, with the same start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BookingIdValueShimmerConstraints(
    private val textBookingId: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textBookingId.start)
        // The 3 dp margin is the only gap between the reference's bottom and the block, so the two
        // read as a stacked label and value.
        constrainAs.top.linkTo(textBookingId.bottom, margin = 3.dp)
        constrainAs.width = Dimension.value(dp = 70.dp)
        constrainAs.height = Dimension.value(dp = 16.dp)
    }
}
