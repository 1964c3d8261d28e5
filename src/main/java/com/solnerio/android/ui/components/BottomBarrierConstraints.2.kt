/*
 * Constraint block that places a composable 16dp under a horizontal barrier, ends it at the
 * parent's bottom and stretches it across the parent from start to end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class BottomBarrierConstraints(
    private val bottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(bottomBarrier, margin = 16.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Width comes from the start and end links rather than the content, so it spans the whole
        // parent.
        constrainAs.width = Dimension.fillToConstraints
    }
}
