/*
 * Constraint block that places an element just after the day-pass price's end edge and lines up
 * the two elements' bottom edges.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DayPassPriceConstraints(private val dayPassPrice: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(dayPassPrice.end)
            bottom.linkTo(dayPassPrice.bottom)
        }
    }
}
