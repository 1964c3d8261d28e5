/*
 * Supplies the constraint block for the membership name input. ConstraintLayoutContentLambda
 * remembers one instance, keyed on the start guideline, the name label and the end guideline, and
 * builds a new one when any of those anchors changes.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

// Places the name input 12dp below the name label, filling the space between the guidelines
class EnterNameLabelConstraint(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val enterMembershipNameLabel: ConstrainedLayoutReference,
    private val endGuideLine: ConstraintLayoutBaseScope.VerticalAnchor
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(startGuideline)
        constrainScope.top.linkTo(enterMembershipNameLabel.bottom, 12.dp)
        constrainScope.end.linkTo(endGuideLine)
        // fillToConstraints spans only the gap between the linked start and end. For example,
        // guidelines 16dp in from each side of a 360dp-wide parent give a 328dp-wide field.
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.height = Dimension.value(48.dp)
    }
}
