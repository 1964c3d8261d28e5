/*
 * Positions a fixed 70 by 12 dp element with its start on the given vertical guideline and its top
 * 16 dp below spaceAddress2's bottom. Because the class is a (ConstrainScope) -> Unit, an instance
 * can be used directly as a ConstraintLayout constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class LargeSpaceCardDaysConstraints(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val spaceAddress2: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) = with(constraints) {
        start.linkTo(startGuideline)
        top.linkTo(
            spaceAddress2.bottom,
            margin = 16.dp,
        )
        width = Dimension.value(70.dp)
        height = Dimension.value(12.dp)
    }
}
