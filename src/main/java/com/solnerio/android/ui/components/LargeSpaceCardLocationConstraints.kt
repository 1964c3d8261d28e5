/*
 * Anchors an element 5 dp to the right of locationImage, top-aligned with it, and lets it fill the
 * remaining width up to endGuideline.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class LargeSpaceCardLocationConstraints(
    private val locationImage: ConstrainedLayoutReference,
    private val endGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(locationImage.end, margin = 5.dp)
        top.linkTo(locationImage.top)
        end.linkTo(endGuideline)
        // The width is the distance from locationImage's end, plus the 5 dp margin, to
        // endGuideline.
        width = Dimension.fillToConstraints
    }
}
