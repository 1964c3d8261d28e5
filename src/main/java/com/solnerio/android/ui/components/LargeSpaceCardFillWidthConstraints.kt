/*
 * Places an element 14 dp below spaceImages and stretches it across the gap between startGuideline
 * and endGuideline, as a ConstrainScope lambda.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class LargeSpaceCardFillWidthConstraints(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val spaceImages: ConstrainedLayoutReference,
    private val endGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(startGuideline)
        top.linkTo(spaceImages.bottom, margin = 14.dp)
        end.linkTo(endGuideline)
        // Without fillToConstraints, the element would keep its wrapped width and sit centered
        // between the two guidelines instead of spanning them.
        width = Dimension.fillToConstraints
    }
}
