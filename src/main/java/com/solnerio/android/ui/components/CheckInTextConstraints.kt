/*
 * Constraint block, passed where a constrainAs lambda is expected, that puts a composable 43 dp
 * after the end of the given reference.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CheckInTextConstraints(
    private val textCheckInAfter: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(textCheckInAfter.end, margin = 43.dp)
            // Linking both top and bottom to the same reference centres this view vertically on
            // it.
            top.linkTo(textCheckInAfter.top)
            bottom.linkTo(textCheckInAfter.bottom)
        }
    }
}
