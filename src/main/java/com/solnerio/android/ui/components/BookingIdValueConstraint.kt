/*
 * Places a ConstraintLayout element directly below the referenced element, sharing its start edge,
 * at a fixed 115 by 36 dp size.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BookingIdValueConstraint(
    private val textBookingIdValue: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * The 16 dp top margin is measured from the anchor's bottom, and with a fixed Dimension.value
     * size the box does not grow to fit its content.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textBookingIdValue.start)
        constrainAs.top.linkTo(textBookingIdValue.bottom, 16.dp)
        constrainAs.height = Dimension.value(36.dp)
        constrainAs.width = Dimension.value(115.dp)
    }
}
