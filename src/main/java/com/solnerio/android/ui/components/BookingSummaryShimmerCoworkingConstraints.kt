/*
 * Places one fixed-size shimmer bar in relation to the textDiscount reference passed in.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BookingSummaryShimmerCoworkingConstraints(
    private val textDiscount: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        // The discount bar is inset 16 dp from the parent start, so sharing its start puts this
        // bar at that same inset.
        constrainScope.start.linkTo(textDiscount.start)
        // Left-aligned with the discount bar and 8 dp below its bottom edge, sized 31×12 dp.
        constrainScope.top.linkTo(textDiscount.bottom, margin = 8.dp)
        // The sizes are fixed values, so the bar does not follow the discount bar's width.
        constrainScope.width = Dimension.value(31.dp)
        constrainScope.height = Dimension.value(12.dp)
    }
}
