/*
 * Places a fixed 60 by 24 dp box 16 dp in from the parent's end, vertically anchored to txtPrice.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PriceEndConstraints(
    private val txtPrice: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) =
        constrainScope.run {
            end.linkTo(parent.end, margin = 16.dp)
            // With both top and bottom linked, the box is centred on txtPrice's vertical span. If
            // that span is shorter than 24 dp, the box overhangs it equally above and below.
            top.linkTo(txtPrice.top)
            bottom.linkTo(txtPrice.bottom)
            width = Dimension.value(60.dp)
            height = Dimension.value(24.dp)
        }
}
