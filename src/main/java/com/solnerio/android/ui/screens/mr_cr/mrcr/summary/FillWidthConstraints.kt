/*
 * Pins a composable to its parent's bottom and stretches it across by linking both horizontal
 * edges to the parent and sizing its width to fill those constraints.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Constraints that fill parent width at bottom. */
object FillWidthConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
