/*
 * Places a ConstraintLayout child under the textContact reference. Its start aligns with
 * textContact's start, and its top sits 12 dp below textContact's bottom.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EmployeeCardContactBelowDesignationConstraints(
    private val textContact: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(textContact.start)
        top.linkTo(textContact.bottom, margin = 12.dp)
    }
}
