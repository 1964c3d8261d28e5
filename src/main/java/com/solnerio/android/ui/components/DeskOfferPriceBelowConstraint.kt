/*
 * Constraint block that places a full-width, 36 dp tall element below textDeskPrice.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DeskOfferPriceBelowConstraint(
    private val textDeskPrice: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(anchor = parent.start)
            top.linkTo(anchor = textDeskPrice.bottom, margin = 16.dp)
            end.linkTo(anchor = parent.end)
            // Both vertical edges are linked while the height stays fixed, so the element sits
            // between textDeskPrice plus 16 dp and the parent bottom minus 12 dp.
            bottom.linkTo(anchor = parent.bottom, margin = 12.dp)
            width = Dimension.fillToConstraints
            height = Dimension.value(36.dp)
        }
    }
}
