/*
 * Supplies a constraint block that places an element 16dp under the referenced element, filling
 * the parent's width less 16dp on each side.
 */
package com.solnerio.android.ui.screens.onboarding.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PhoneConstraint(private val phone: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start, margin = 16.dp)
            // The vertical gap is 16dp here, while the continue and divider blocks use 20dp.
            top.linkTo(phone.bottom, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
