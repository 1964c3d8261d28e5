/*
 * Puts a composable 18dp below the date text, flush with that text's start edge.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BookingSummaryBelowDateConstraints(private val textDate: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Only start and top are linked, so the composable's width and end edge follow its own
            // content.
            start.linkTo(anchor = textDate.start)
            top.linkTo(anchor = textDate.bottom, margin = 18.dp)
        }
    }
}
