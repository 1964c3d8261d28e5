/*
 * Pins a fixed 55 by 10 dp placeholder to the parent's top-start corner, 16dp in from the start
 * and 2dp down from the top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class BookingSummaryShimmerDiscountConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        // Neither edge links to a sibling, so this box anchors the rows that link to it.
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 16.dp)
        constrainScope.top.linkTo(constrainScope.parent.top, margin = 2.dp)
        constrainScope.width = Dimension.value(55.dp)
        constrainScope.height = Dimension.value(10.dp)
    }
}
