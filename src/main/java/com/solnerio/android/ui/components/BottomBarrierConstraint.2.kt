/*
 * Constraint block that spans an element across the full parent width and fills the space from the
 * given barrier down to the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class BottomBarrierConstraint(
    private val bottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
): (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Sits 16dp below the barrier; together with the bottom link this decides the vertical
            // extent.
            top.linkTo(bottomBarrier, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }

}
