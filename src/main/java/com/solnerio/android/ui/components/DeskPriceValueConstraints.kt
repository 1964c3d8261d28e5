/*
 * Places the price directly below the desk-type text, left-aligned with it.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DeskPriceValueConstraints(private val textOpenDesk: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope): Unit {
        constrainAs.start.linkTo(this.textOpenDesk.start)
        constrainAs.top.linkTo(this.textOpenDesk.bottom)
        // With its top tied to the type text and its bottom to the parent, the price is centred in
        // the space between them.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
