/*
 * Lays a composable across the full parent width, directly under a horizontal anchor, so it moves
 * down as whatever sits above that anchor grows.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class BookingSummaryBarrierConstraints(private val dayPassBarrier: ConstraintLayoutBaseScope.HorizontalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(anchor = parent.start)
            end.linkTo(anchor = parent.end)
            top.linkTo(anchor = dayPassBarrier)
            // Without this, the start and end links would centre content-sized text instead of
            // stretching it between the parent edges.
            width = Dimension.fillToConstraints
        }
    }
}
