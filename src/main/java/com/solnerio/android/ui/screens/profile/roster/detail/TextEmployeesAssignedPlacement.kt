/*
 * Constraint block that stacks an element under the textEmployeesAssigned reference, sharing its
 * start edge and leaving an 18 dp gap below its bottom edge.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextEmployeesAssignedPlacement(
    private val textEmployeesAssigned: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(textEmployeesAssigned.start)
        scope.top.linkTo(textEmployeesAssigned.bottom, margin = 18.dp)
    }
}
