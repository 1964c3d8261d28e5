/*
 * Constraint block that places the element directly under textDeskPrice with no gap and spans it
 * across the parent.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeskOfferTextDeskPriceFillConstraints(
    private val textDeskPrice: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(textDeskPrice.bottom)
            // fillToConstraints makes the width equal the parent's start-to-end span instead of
            // the content width.
            width = Dimension.fillToConstraints
        }
    }
}
