/*
 * Starts a composable at the end of iconLocation, shares that icon's top, and stretches it to 16
 * dp short of the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MembershipsPersonalIconConstraints(
    private val iconLocation: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(iconLocation.end)
        constrainScope.top.linkTo(iconLocation.top)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 16.dp)
        // The width is the space from iconLocation's end to the parent's end minus 16 dp, so the
        // element narrows on smaller containers.
        constrainScope.width = Dimension.fillToConstraints
    }
}
