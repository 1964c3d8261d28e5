/*
 * Places the element immediately after the monthly seat price text with no gap, and links both
 * bottom edges so they line up even when the two heights differ.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SeatPriceMonthlyConstraint(private val textSeatPriceMonthly: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(textSeatPriceMonthly.end)
            bottom.linkTo(textSeatPriceMonthly.bottom)
        }
    }
}
