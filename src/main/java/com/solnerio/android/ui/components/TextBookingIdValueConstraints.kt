/*
 * Positions a fixed 75 by 10dp element 14dp after the end of one reference while centring it
 * vertically on a second reference. The horizontal and vertical anchors therefore come from
 * different elements.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints relative to TextBookingIdValue and TextBookingId.
 */
class TextBookingIdValueConstraints(
    private val textBookingIdValue: ConstrainedLayoutReference,
    private val textBookingId: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textBookingIdValue.end, margin = 14.dp)
            // Example: for a 16dp anchor, the 10dp box sits 3dp inside its top.
            top.linkTo(textBookingId.top)
            bottom.linkTo(textBookingId.bottom)
            width = Dimension.value(75.dp)
            height = Dimension.value(10.dp)
        }
    }
}
