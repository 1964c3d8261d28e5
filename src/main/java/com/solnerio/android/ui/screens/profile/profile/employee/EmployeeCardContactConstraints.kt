/*
 * Pins a ConstraintLayout child to the parent's end edge. Linking its top and bottom to
 * textContact's top and bottom centres it vertically on that reference.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EmployeeCardContactConstraints(
    private val textContact: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(textContact.top)
        end.linkTo(parent.end)
        bottom.linkTo(textContact.bottom)
    }
}
