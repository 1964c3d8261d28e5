/*
 * Places a composable 14 dp below the bottom of spaceImages and stretches it between the two
 * guidelines. As a Function1 of ConstrainScope, an instance can serve as a constrainAs block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class MembershipLargeSpaceContentConstraints(
    private val startGuideline: VerticalAnchor,
    private val spaceImages: ConstrainedLayoutReference,
    private val endGuideline: VerticalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(startGuideline)
        constrainScope.top.linkTo(spaceImages.bottom, 14.dp)
        constrainScope.end.linkTo(endGuideline)
        // The width follows the start and end links, so it matches the gap between startGuideline
        // and endGuideline.
        constrainScope.width = Dimension.fillToConstraints
    }
}
