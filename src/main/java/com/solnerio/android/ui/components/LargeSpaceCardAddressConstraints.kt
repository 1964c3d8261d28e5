/*
 * Positions an element 16 dp below spaceAddress, spanning from startGuideline to endGuideline, and
 * can be passed anywhere a ConstrainScope lambda is accepted.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class LargeSpaceCardAddressConstraints(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val spaceAddress: ConstrainedLayoutReference,
    private val endGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(startGuideline)
        top.linkTo(spaceAddress.bottom, margin = 16.dp)
        end.linkTo(endGuideline)
        // The width comes from the start and end links, so the element is exactly as wide as the
        // gap between the guidelines.
        width = Dimension.fillToConstraints
    }
}
