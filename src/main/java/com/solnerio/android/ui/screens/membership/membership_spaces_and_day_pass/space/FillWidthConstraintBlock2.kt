/*
 * Applies the same start, end and bottom links and fill-to-constraints width as
 * FillWidthConstraintBlock, so the element spans the parent's full width and sits at its bottom.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object FillWidthConstraintBlock2 : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
