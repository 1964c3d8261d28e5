/*
 * Fixes a 40 by 40 dp icon 16 dp in from the parent's start. Its top and bottom are both linked to
 * the parent with equal 16 dp margins, which centres it vertically between those edges.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object GuestUserIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            constrainScope.parent.start,
            margin = 16f.dp
        )
        constrainScope.top.linkTo(
            constrainScope.parent.top,
            margin = 16f.dp
        )
        constrainScope.bottom.linkTo(
            constrainScope.parent.bottom,
            margin = 16f.dp
        )
        constrainScope.width = Dimension.value(40f.dp)
        constrainScope.height = Dimension.value(40f.dp)
    }
}
