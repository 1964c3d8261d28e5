/*
 * Stretches a divider across the parent with a 16dp inset on each side and places it 16dp below
 * the tax-and-fees reference.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BookingSummaryShimmerTotalDividerConstraints(
    private val textTaxAndFees: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 16.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 16.dp)
        constrainScope.top.linkTo(textTaxAndFees.bottom, margin = 16.dp)
        // fillToConstraints sets the width to the span between the linked edges, so a 360dp parent
        // gives 360 - 16 - 16 = 328dp; the height is left unset.
        constrainScope.width = Dimension.fillToConstraints
    }
}
