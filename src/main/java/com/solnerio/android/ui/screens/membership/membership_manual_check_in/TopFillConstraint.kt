/*
 * Builds a constrain block that pins a child 16 dp below the parent's top edge and stretches it
 * between the start and end guidelines, mirroring BottomFillConstraint at the top.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class TopFillConstraint(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val endGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = constrainScope.run {
        start.linkTo(startGuideline)
        // The 16 dp is passed by position as the margin, matching the named bottom margin in
        // BottomFillConstraint.
        top.linkTo(parent.top, 16.dp)
        end.linkTo(endGuideline)
        width = Dimension.fillToConstraints
    }
}
