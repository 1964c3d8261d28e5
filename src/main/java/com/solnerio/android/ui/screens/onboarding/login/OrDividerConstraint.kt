/*
 * Supplies a constraint block that sets an element 20dp below the referenced element, with 16dp
 * start and end margins to the parent.
 */
package com.solnerio.android.ui.screens.onboarding.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class OrDividerConstraint(private val orDivider: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(orDivider.bottom, margin = 20.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // fillToConstraints makes the width equal to the space between the two side links.
            width = Dimension.fillToConstraints
        }
    }
}
