/*
 * Stretches an element across the full parent width, with its top touching textDeskPrice's bottom
 * and no gap.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeskOfferCardPriceWidthConstraints(
    private val textDeskPrice: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(textDeskPrice.bottom)
        // Without fillToConstraints the start and end links would only centre the element, not
        // widen it.
        width = Dimension.fillToConstraints
    }
}
