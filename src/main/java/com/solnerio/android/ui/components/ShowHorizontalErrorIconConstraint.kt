/*
 * Constraint block for a square element with sides of iconSize, pinned to the parent's start edge,
 * with its top and bottom linked to the parent's top and bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private class ShowHorizontalErrorIconConstraint(
    private val iconSize: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(anchor = parent.start)
            top.linkTo(anchor = parent.top)
            bottom.linkTo(anchor = parent.bottom)
            // Because the size is fixed, the top and bottom links centre the element vertically
            // rather than stretching it.
            width = Dimension.value(iconSize)
            height = Dimension.value(iconSize)
        }
    }
}
