/*
 * Lays a composable beside locationImage, 5 dp after its end and sharing its top edge, and lets it
 * run to endGuideline.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class MembershipLargeSpaceLocationConstraints(
    private val locationImage: ConstrainedLayoutReference,
    private val endGuideline: VerticalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(locationImage.end, 5.dp)
        constrainScope.top.linkTo(locationImage.top)
        constrainScope.end.linkTo(endGuideline)
        // The width is the space left between locationImage's end plus 5 dp and the guideline, so
        // the element narrows as that gap shrinks.
        constrainScope.width = Dimension.fillToConstraints
    }
}
