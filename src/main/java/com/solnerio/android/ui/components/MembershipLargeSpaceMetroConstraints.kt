/*
 * Anchors a composable to startGuideline, 28 dp below the bottom edge of metroImage. Only start
 * and top are linked, so the content sets its width and height and nothing holds its end or
 * bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor

internal class MembershipLargeSpaceMetroConstraints(
    private val startGuideline: VerticalAnchor,
    private val metroImage: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(startGuideline)
        constrainScope.top.linkTo(metroImage.bottom, margin = 28.dp)
    }
}
