/*
 * Places a ConstraintLayout child below a horizontal barrier, across the parent's full width, as a
 * reusable constraint block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class BottomBarrierConstraints(private val bottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(bottomBarrier, 16.dp)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The width stretches between parent start and end because both of those edges are
            // linked above.
            width = Dimension.fillToConstraints
        }
    }
}
