/*
 * Constraint block that pins a child to the parent's top, start and end, stretching it across the
 * parent's full width at a fixed height supplied by the caller.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private class PopularAreaCardHeightConstraints(private val heightDp: Dp) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
        // The bottom is left unlinked, so heightDp alone sets the height.
        constrainAs.height = Dimension.value(heightDp)
    }
}
