package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * The [ConstrainScope] used to place the tag shimmer at the end of the booking summary shimmer.
 *
 * **Properties:**
 * - [textSeatType]: The reference the shimmer's top is linked to.
 * - [textDayPass]: The reference the shimmer's bottom is linked to.
 */
private class BookingSummaryShimmerTag(
    private val textSeatType: ConstrainedLayoutReference,
    private val textDayPass: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Only the end is linked horizontally, 16 dp inside the parent. Vertically the fixed
            // 12 dp box is centred between the two text tops.
            end.linkTo(parent.end, 16.dp)
            top.linkTo(textSeatType.top)
            bottom.linkTo(textDayPass.top)
            width = Dimension.value(31.dp)
            height = Dimension.value(12.dp)
        }
    }
}
