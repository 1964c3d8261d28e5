/*
 * Gives an element a fixed 130 by 36dp box, inset 16dp from the parent start and 16dp below the
 * referenced booking id value, with its bottom tied to the parent bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints for the element placed below BookingIdValue.
 */
class BookingIdValueBelowConstraints(
    private val textBookingIdValue: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // One value feeds both the start inset and the top gap, so changing it moves both
        // together.
        val margin = 16.dp
        with(constrainAs) {
            start.linkTo(parent.start, margin = margin)
            top.linkTo(textBookingIdValue.bottom, margin = margin)
            bottom.linkTo(parent.bottom)
            width = Dimension.value(130.dp)
            height = Dimension.value(36.dp)
        }
    }
}
