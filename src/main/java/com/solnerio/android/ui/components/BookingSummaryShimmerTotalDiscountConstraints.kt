/*
 * Right-aligned 33 by 10 dp placeholder, 16dp from the parent's end, with its top linked to the
 * discount's top and its bottom to the coworking row's top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BookingSummaryShimmerTotalDiscountConstraints(
    private val textDiscount: ConstrainedLayoutReference,
    private val textCoworking: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 16.dp)
        // With both edges linked and a fixed height, the box is centred between the anchors at the
        // default bias: for example, anchors at y=2 and y=30 put it at 11 to 21.
        constrainScope.top.linkTo(textDiscount.top)
        constrainScope.bottom.linkTo(textCoworking.top)
        constrainScope.width = Dimension.value(33.dp)
        constrainScope.height = Dimension.value(10.dp)
    }
}
