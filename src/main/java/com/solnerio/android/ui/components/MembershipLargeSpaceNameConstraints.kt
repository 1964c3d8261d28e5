/*
 * Makes a fixed 16 dp square at startGuideline, 9.6 dp below the bottom of spaceName.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class MembershipLargeSpaceNameConstraints(
    private val startGuideline: VerticalAnchor,
    private val spaceName: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(startGuideline)
        constrainScope.top.linkTo(spaceName.bottom, margin = 9.6.dp)
        // Dimension.value fixes width and height whatever the content measures, so the element
        // stays 16 by 16 dp even though its end and bottom are not linked.
        constrainScope.width = Dimension.value(16.dp)
        constrainScope.height = Dimension.value(16.dp)
    }
}
