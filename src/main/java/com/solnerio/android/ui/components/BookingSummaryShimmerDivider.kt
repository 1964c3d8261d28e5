package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * The [ConstrainScope] used to stretch an element across the parent's width below the day pass barrier.
 *
 * **Properties:**
 * - [dayPassBarrier]: The barrier the element's top is linked to.
 */
private class BookingSummaryShimmerDivider(
    private val dayPassBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(dayPassBarrier)
            // The width spans from parent start to parent end. Height is left unset, so the
            // element keeps its own wrapped height.
            width = Dimension.fillToConstraints
        }
    }
}
