/*
 * Anchors a card's bottom section below a given barrier and down to the parent's bottom, as a
 * reusable constraint block for a ConstraintLayout child.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class VisitPersonalCardBottomConstraints(
    private val bottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(bottomBarrier, 16.dp)
            // Width follows the start and end links, so the section spans the parent's full width.
            width = Dimension.fillToConstraints
        }
    }
}
