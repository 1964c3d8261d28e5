/*
 * Places a fixed 30 by 12 dp box 4 dp past the end of txtPrice, with its bottom edge on txtPrice's
 * bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PriceConstraints(
    private val txtPrice: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) =
        constrainScope.run {
            start.linkTo(txtPrice.end, margin = 4.dp)
            // Only the bottom is linked, so the box's lower edge lines up with the price text
            // whatever that text's height is.
            bottom.linkTo(txtPrice.bottom)
            width = Dimension.value(30.dp)
            height = Dimension.value(12.dp)
        }
}
