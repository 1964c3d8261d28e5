/*
 * Builds a constrain block that places a child below a reference element, between two vertical
 * anchors, filling the width between them.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class InputNameConstraint(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val inputName: ConstrainedLayoutReference,
    private val endGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = constrainScope.run {
        start.linkTo(startGuideline)
        // This 40 dp gap is wider than the 12 dp the field constraints use, which sets this child
        // apart from the element above it.
        top.linkTo(inputName.bottom, margin = 40.dp)
        end.linkTo(endGuideline)
        // fillToConstraints only works because both start and end are linked. If either link were
        // removed, the width would have nothing to span.
        width = Dimension.fillToConstraints
    }
}
