/*
 * Aligns a composable 16dp from the parent's end, on the same row as the date text.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BookingSummaryDateConstraints(private val textDate: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(anchor = parent.end, margin = 16.dp)
            // With both top and bottom linked to the date text, the default bias centres this
            // composable vertically against it, even when the two heights differ.
            top.linkTo(anchor = textDate.top)
            bottom.linkTo(anchor = textDate.bottom)
        }
    }
}
