/*
 * Builds a constrain block for a field directly under its label: the top sits 12 dp below the
 * label reference, and the width fills the space between the two anchors.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class NameFieldConstraint(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val textName: ConstrainedLayoutReference,
    private val endGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = constrainScope.run {
        start.linkTo(startGuideline)
        // Keep the 12 dp in step with SpaceLocationConstraint so that every label and field pair
        // has the same spacing.
        top.linkTo(textName.bottom, margin = 12.dp)
        end.linkTo(endGuideline)
        // fillToConstraints needs both horizontal links above. Without them, the field would not
        // stretch between the guidelines.
        width = Dimension.fillToConstraints
    }
}
