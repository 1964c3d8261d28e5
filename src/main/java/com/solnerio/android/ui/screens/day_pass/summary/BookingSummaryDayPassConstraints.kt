/*
 * Places a composable 16dp from the parent's end, in the band between the seat type text and the
 * day pass text.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BookingSummaryDayPassConstraints(private val textSeatType: ConstrainedLayoutReference, private val textDayPass: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply{
            end.linkTo(anchor = parent.end, margin = 16.dp)
            top.linkTo(anchor = textSeatType.top)
            // Bottom links to the day pass text's top rather than its bottom, so the composable
            // centres within the span from the seat type top down to where the day pass text
            // starts.
            bottom.linkTo(anchor = textDayPass.top)
        }
    }
}
