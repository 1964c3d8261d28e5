/*
 * Links a composable's start and end to its parent's edges and its bottom to the parent's bottom.
 * Because of fillToConstraints, the width stretches between those links instead of following the
 * content.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object FillWidthConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)

            width = Dimension.fillToConstraints
        }
    }
}
