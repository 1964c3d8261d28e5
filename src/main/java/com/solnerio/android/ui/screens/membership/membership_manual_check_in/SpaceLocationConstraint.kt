/*
 * Builds a constrain block for the location field. It places the field 12 dp under its label
 * reference and stretches it across the gap between the start and end guidelines.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class SpaceLocationConstraint(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val textSpaceLocation: ConstrainedLayoutReference,
    private val endGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = constrainScope.run {
        start.linkTo(startGuideline)
        // The margin is measured from the label's bottom edge, so if the label wraps to more
        // lines, the field moves down with it.
        top.linkTo(textSpaceLocation.bottom, margin = 12.dp)
        end.linkTo(endGuideline)
        // Both horizontal links are set above, so the field's width equals the distance between
        // the two anchors.
        width = Dimension.fillToConstraints
    }
}
