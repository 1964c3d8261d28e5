/*
 * Constraint block that centres a composable horizontally in the parent and vertically between 16
 * dp below the check-in text and the top of the policy text.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ResultTextConstraints(
    private val textCheckInAfter: ConstrainedLayoutReference,
    private val textCancellationAndReschedulingPolicy: ConstrainedLayoutReference,
    ) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            top.linkTo(textCheckInAfter.bottom, margin = 16.dp)
            bottom.linkTo(textCancellationAndReschedulingPolicy.top)
            end.linkTo(parent.end)
        }
    }
}
