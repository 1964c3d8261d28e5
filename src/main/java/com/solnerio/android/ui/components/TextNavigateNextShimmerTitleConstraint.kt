/*
 * Fixes a 130 by 16 dp bar at the parent's start, 8 dp below its top. Its end and bottom stay
 * unlinked.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TextNavigateNextShimmerTitleConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
            scope.start.linkTo(scope.parent.start)
            scope.top.linkTo(scope.parent.top, margin = 8.dp)
            scope.height = Dimension.value(16.dp)
            scope.width = Dimension.value(130.dp)
        }
}
