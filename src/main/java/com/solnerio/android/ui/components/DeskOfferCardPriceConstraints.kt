/*
 * Puts an element right after textDeskPrice's end and sets its bottom 3 dp above textDeskPrice's
 * bottom; there is no top link, so its content sets its height.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DeskOfferCardPriceConstraints(
    private val textDeskPrice: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(textDeskPrice.end)
        bottom.linkTo(textDeskPrice.bottom, margin = 3.dp)
    }
}
