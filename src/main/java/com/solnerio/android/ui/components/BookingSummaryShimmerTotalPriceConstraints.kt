/*
 * Total-price placeholder of 77 by 14 dp, aligned with the divider's start, 16dp below it and 16dp
 * above the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BookingSummaryShimmerTotalPriceConstraints(
    private val totalPriceDivider: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(totalPriceDivider.start)
        constrainScope.top.linkTo(totalPriceDivider.bottom, margin = 16.dp)
        // Linked both to the divider and to the parent's bottom with a fixed height: a wrapping
        // parent ends 16dp below this box, and a taller one centres it in the gap.
        constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = 16.dp)
        constrainScope.width = Dimension.value(77.dp)
        constrainScope.height = Dimension.value(14.dp)
    }
}
