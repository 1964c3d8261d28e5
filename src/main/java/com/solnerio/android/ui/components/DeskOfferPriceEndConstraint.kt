/*
 * Constraint block that places a fixed 40 by 16 dp element just after the end of textDeskPrice.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DeskOfferPriceEndConstraint(
    private val textDeskPrice: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(anchor = textDeskPrice.end, margin = 3.dp)
            // Its bottom sits 3 dp above textDeskPrice's bottom, and its start sits 3 dp past that
            // text's end.
            bottom.linkTo(anchor = textDeskPrice.bottom, margin = 3.dp)
            width = Dimension.value(40.dp)
            height = Dimension.value(16.dp)
        }
    }
}
