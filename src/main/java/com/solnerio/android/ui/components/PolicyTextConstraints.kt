/*
 * Constraint block that aligns a composable horizontally with the divider's edges and puts it
 * directly below the cancellation and rescheduling policy reference, with no margin.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PolicyTextConstraints(
    private val horizontalDivider: ConstrainedLayoutReference,
    private val textCancellationAndReschedulingPolicy: ConstrainedLayoutReference,
    ) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(horizontalDivider.start)
            // No width is set, so the view keeps its own width and is centred between the two
            // divider edges.
            end.linkTo(horizontalDivider.end)
            top.linkTo(textCancellationAndReschedulingPolicy.bottom)
        }
    }
}
