/*
 * Positions one element under the referenced section at a fixed 127 by 14 dp size, for use as a
 * ConstraintLayout constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AssignedEmployeeSectionBelowConstraint constructor(private val assignedEmployeeSection: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(assignedEmployeeSection.start)
            // The 30 dp margin counts from the section's bottom edge, so the element moves down if
            // the section grows taller.
            top.linkTo(assignedEmployeeSection.bottom, margin = 30.dp)
            width = Dimension.value(127.dp)
            height = Dimension.value(14.dp)
        }
    }
}
