/*
 * Stretches the phone element across the parent and anchors it between a point 16dp below
 * textPhone and the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class AssignedEmployeeDetailPhoneConstraints(
    private val textPhone: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(textPhone.bottom, 16.dp)
            bottom.linkTo(parent.bottom)
            // fillToConstraints sets the width to the span between the start and end links instead
            // of the content width, so the element matches the parent's width.
            width = Dimension.fillToConstraints
        }
    }
}
