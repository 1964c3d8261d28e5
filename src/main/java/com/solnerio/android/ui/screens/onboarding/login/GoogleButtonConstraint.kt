/*
 * Supplies a constraint block that puts an element 16dp under the referenced element and pins its
 * start, end and bottom to the parent, each with a 16dp margin.
 */
package com.solnerio.android.ui.screens.onboarding.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class GoogleButtonConstraint(private val btnGoogle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(btnGoogle.bottom, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // Unlike the other constraint blocks here, this one also links the bottom edge,
            // anchoring the element to the parent's bottom.
            bottom.linkTo(parent.bottom, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
