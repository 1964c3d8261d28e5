/*
 * Builds a constrain block that puts a child on the same row as a reference element and aligns it
 * to the right against an end anchor.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class CheckInTimeConstraint(
    private val textCheckInCurrentTime: ConstrainedLayoutReference,
    private val endGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = constrainScope.run {
        // Linking both top and bottom to the reference centres this child vertically on that row.
        // No start link is set, so the child keeps its own width.
        top.linkTo(textCheckInCurrentTime.top)
        end.linkTo(endGuideline)
        bottom.linkTo(textCheckInCurrentTime.bottom)
    }
}
