/*
 * Places an element 12dp below the referenced element and stretches it between two vertical
 * guidelines. It does this as a function over ConstrainScope, so an instance can be passed where a
 * constrain block is expected.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class InputCurrentSpaceConstraints(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val inputCurrentSpaceLocation: ConstrainedLayoutReference,
    private val endGuideline: ConstraintLayoutBaseScope.VerticalAnchor
): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(startGuideline)
        constrainAs.top.linkTo(inputCurrentSpaceLocation.bottom, margin = 12.dp)
        constrainAs.end.linkTo(endGuideline)
        // The width spans exactly from the start guideline to the end guideline.
        constrainAs.width = Dimension.fillToConstraints
    }

}
