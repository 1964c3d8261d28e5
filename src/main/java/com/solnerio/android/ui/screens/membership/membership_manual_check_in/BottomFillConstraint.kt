/*
 * Builds a ConstraintLayout constrain block that pins a child between two vertical anchors and 16
 * dp above the parent's bottom edge, for example a bottom action row.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class BottomFillConstraint(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val endGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = constrainScope.run {
        start.linkTo(startGuideline)
        end.linkTo(endGuideline)
        bottom.linkTo(parent.bottom, margin = 16.dp)
        // The width comes from the start and end links, so the child always spans exactly the gap
        // between the two guidelines.
        width = Dimension.fillToConstraints
    }
}
