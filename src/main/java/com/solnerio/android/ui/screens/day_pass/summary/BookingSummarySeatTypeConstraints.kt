/*
 * Stacks a composable 8dp below the seat type text, aligned to its start edge.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BookingSummarySeatTypeConstraints(private val textSeatType: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // A shared start edge keeps this line in the same column as the seat type text.
            start.linkTo(anchor = textSeatType.start)
            top.linkTo(anchor = textSeatType.bottom, margin = 8.dp)
        }
    }
}
