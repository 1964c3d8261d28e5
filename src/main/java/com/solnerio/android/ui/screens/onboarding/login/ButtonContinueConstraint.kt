/*
 * Supplies a ConstraintLayout constraint block that puts an element 20dp below the referenced
 * element and stretches it between the parent's edges with 16dp side margins.
 */
package com.solnerio.android.ui.screens.onboarding.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ButtonContinueConstraint(private val btnContinue: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(btnContinue.bottom, margin = 20.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // Width follows the start and end links, so on a 360dp parent it spans 328dp.
            width = Dimension.fillToConstraints
        }
    }
}
