/*
 * Pins a ConstraintLayout child to the parent's end edge. Linking its top and bottom to
 * textReportingManager's edges centres it vertically on that reference.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EmployeeCardReportingManagerConstraints(
    private val textReportingManager: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(textReportingManager.top)
        end.linkTo(parent.end)
        bottom.linkTo(textReportingManager.bottom)
    }
}
