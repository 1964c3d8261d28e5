/*
 * Constraint block that stretches a composable across the divider's width and fits it vertically
 * into the gap between the policy intro and the rescheduling policy text.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ReschedulingTextConstraints(
    private val textPolicyIntro: ConstrainedLayoutReference,
    private val horizontalDivider: ConstrainedLayoutReference,
    private val textReschedulingPolicy: ConstrainedLayoutReference,
    ) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(textPolicyIntro.bottom, margin = 16.dp)
            start.linkTo(horizontalDivider.start)
            end.linkTo(horizontalDivider.end)
            // With top and bottom both linked, the view is centred in the space from 16 dp below
            // the intro to the top of the rescheduling text.
            bottom.linkTo(textReschedulingPolicy.top)
            // fillToConstraints sets the width to the divider's start-to-end span.
            width = Dimension.fillToConstraints
        }
    }
}
