/*
 * Places an element 5 dp below textOpen, aligned to textDayPassPrice's start, with its bottom
 * linked to the price's top. Being linked both ways, it sits between the opening text and the
 * price.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpaceMediumCardPriceConstraints(private val textOpen: ConstrainedLayoutReference, private val textDayPassPrice: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(textOpen.bottom, margin = 5.dp)
        constrainAs.start.linkTo(textDayPassPrice.start)
        constrainAs.bottom.linkTo(textDayPassPrice.top)
    }
}
