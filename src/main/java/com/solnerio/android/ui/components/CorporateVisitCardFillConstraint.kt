/*
 * Pins a widget to the top of its parent and stretches it across the parent's full width with no
 * margins.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * It holds no state, so this single object serves every caller.
 */
object CorporateVisitCardFillConstraint: Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top, margin = 0.dp)
            start.linkTo(parent.start, margin = 0.dp)
            end.linkTo(parent.end, margin = 0.dp)
            // With start and end both linked to the parent at 0dp, fillToConstraints yields
            // exactly the parent's width.
            width = Dimension.fillToConstraints
        }
    }
}
