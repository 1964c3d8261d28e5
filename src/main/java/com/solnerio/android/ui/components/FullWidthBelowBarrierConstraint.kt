/*
 * Stretches an element across the whole parent, 16dp below the given barrier and pinned to the
 * parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class FullWidthBelowBarrierConstraint(
    private val bottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(bottomBarrier, 16.dp)
            // fillToConstraints makes the width span from the start link to the end link instead
            // of following the content.
            width = Dimension.fillToConstraints
        }
    }
}
