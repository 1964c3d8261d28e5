/*
 * Supplies a constraint block that places an element immediately after dayPassPrice's end edge,
 * with no gap, and aligns both bottom edges.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TrendySpaceDayPassPriceConstraints(
    private val dayPassPrice: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(dayPassPrice.end)
            bottom.linkTo(dayPassPrice.bottom)
        }
    }
}
