/*
 * Lays out an element below textPrice across the parent's width, with a 5 dp gap above it and 20
 * dp kept below it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LargeCardBottomSectionPriceConstraints(
    private val textPrice: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(anchor = textPrice.bottom, margin = 5.dp)
        bottom.linkTo(anchor = parent.bottom, margin = 20.dp)
        // Both horizontal edges link to the parent, so this width equals the parent's width.
        width = Dimension.fillToConstraints
    }
}
