/*
 * Places the price-type label just after the price text, 4dp from its end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DeskPriceTypePriceConstraints(private val textOpenDeskPrice: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope): Unit {
        constrainAs.start.linkTo(this.textOpenDeskPrice.end, 4.dp)
        // Linking both top and bottom centres the label between the price's top plus 9dp and its
        // bottom, which shifts it down.
        constrainAs.top.linkTo(this.textOpenDeskPrice.top, 9.dp)
        constrainAs.bottom.linkTo(this.textOpenDeskPrice.bottom)
    }
}
