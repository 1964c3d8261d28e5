/*
 * Places a fixed 140 by 40 dp element 18 dp below the referenced text, start-aligned, as a
 * ConstraintLayout constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextEmployeesAssignedBelowConstraint constructor(private val textEmployeesAssigned: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(textEmployeesAssigned.start)
            top.linkTo(textEmployeesAssigned.bottom, margin = 18.dp)
            width = Dimension.value(140.dp)
            // Width and height are fixed values, so the element's size does not follow its
            // content.
            height = Dimension.value(40.dp)
        }
    }
}
