/*
 * Sets a fixed 16 by 16 dp element at startGuideline, 9.6 dp below spaceName; with no end or
 * bottom link, only start and top fix its position.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class LargeSpaceCardNameConstraints(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val spaceName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(startGuideline)
        top.linkTo(spaceName.bottom, margin = 9.6.dp)
        // Fixed dp values size the element independently of its constraints.
        width = Dimension.value(16.dp)
        height = Dimension.value(16.dp)
    }
}
