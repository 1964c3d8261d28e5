/*
 * Pins a ConstraintLayout child to the parent's end edge. Linking its top and bottom to
 * textDesignation's top and bottom centres it vertically on that reference.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EmployeeCardDesignationConstraints(
    private val textDesignation: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(textDesignation.top)
        end.linkTo(parent.end)
        bottom.linkTo(textDesignation.bottom)
    }
}
