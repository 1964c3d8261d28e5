/*
 * Places a ConstraintLayout child under the textDesignation reference. Its start lines up with
 * textDesignation's start, and its top sits 12 dp below textDesignation's bottom edge.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EmployeeCardDesignationBelowNameConstraints(
    private val textDesignation: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(textDesignation.start)
        top.linkTo(textDesignation.bottom, margin = 12.dp)
    }
}
