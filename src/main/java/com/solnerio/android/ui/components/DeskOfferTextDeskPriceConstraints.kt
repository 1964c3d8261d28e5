/*
 * Constraint block that puts the element beside textDeskPrice, starting right at its end edge. The
 * element's bottom sits 3dp above textDeskPrice's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DeskOfferTextDeskPriceConstraints(
    private val textDeskPrice: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(textDeskPrice.end)
            bottom.linkTo(textDeskPrice.bottom, margin = 3.dp)
        }
    }
}
