/*
 * Places a fixed 70 by 26 dp element on the given guideline, vertically between textStart and the
 * parent's bottom, as a ConstraintLayout constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class LargeSpaceCardDescriptionConstraints(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val textStart: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) = with(constraints) {
        start.linkTo(startGuideline)
        top.linkTo(
            anchor = textStart.bottom,
            margin = 8.dp
        )
        // With both top and bottom linked and a fixed height, the element is centred between
        // textStart's bottom plus 8 dp and the parent's bottom minus 30 dp.
        bottom.linkTo(
            anchor = parent.bottom,
            margin = 30.dp
        )
        width = Dimension.value(70.dp)
        height = Dimension.value(26.dp)
    }
}
