/*
 * Stacks a fixed 85 by 16dp element 3dp under the booking id text, aligned to its start edge. With
 * only a top link vertically, nothing else shifts it up or down.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints relative to TextBookingId.
 */
class TextBookingIdConstraints(private val textBookingId: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textBookingId.start)
            top.linkTo(textBookingId.bottom, margin = 3.dp)
            width = Dimension.value(85.dp)
            height = Dimension.value(16.dp)
        }
    }
}
