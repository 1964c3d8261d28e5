/*
 * Places the 31 by 12 dp tax-and-fees placeholder under the coworking reference, sharing that
 * reference's start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BookingSummaryShimmerTaxAndFeesConstraints(
    private val textCoworking: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(textCoworking.start)
        // The margin counts from the coworking element's bottom, so the 18dp gap holds whatever
        // height that element takes.
        constrainScope.top.linkTo(textCoworking.bottom, margin = 18.dp)
        constrainScope.width = Dimension.value(31.dp)
        constrainScope.height = Dimension.value(12.dp)
    }
}
