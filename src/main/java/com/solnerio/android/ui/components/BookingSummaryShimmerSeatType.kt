package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * The [ConstrainScope] used to place a shimmer below the seat type text, above the day pass barrier.
 *
 * **Properties:**
 * - [textSeatType]: The reference the shimmer's start and top are linked to.
 * - [dayPassBarrier]: The barrier the shimmer's bottom is linked to.
 */
private class BookingSummaryShimmerSeatType(
    private val textSeatType: ConstrainedLayoutReference,
    private val dayPassBarrier: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(textSeatType.start)
            top.linkTo(textSeatType.bottom, 8.dp)
            // With top and bottom both linked and a fixed 10 dp height, the box is centred between
            // the text bottom plus 8 dp and the barrier minus 16 dp.
            bottom.linkTo(dayPassBarrier, 16.dp)
            width = Dimension.value(55.dp)
            height = Dimension.value(10.dp)
        }
    }
}
