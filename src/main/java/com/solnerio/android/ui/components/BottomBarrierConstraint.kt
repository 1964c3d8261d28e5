/*
 * Places a composable below a given horizontal barrier, 16 dp under it, and stretches it between
 * the parent's start and end down to the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class BottomBarrierConstraint(
    private val bottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            top.linkTo(bottomBarrier, margin = 16.dp)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints makes the width span from parent start to parent end instead of
            // wrapping the content.
            width = Dimension.fillToConstraints
        }
    }

}
