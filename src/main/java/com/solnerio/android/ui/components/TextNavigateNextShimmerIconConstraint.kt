/*
 * Places a fixed 24 by 24 dp box at the parent's end edge. Linking both top and bottom to the
 * parent centers it vertically.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TextNavigateNextShimmerIconConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
            scope.top.linkTo(scope.parent.top)
            scope.end.linkTo(scope.parent.end)
            scope.bottom.linkTo(scope.parent.bottom)
            scope.width = Dimension.value(24.dp)
            scope.height = Dimension.value(24.dp)
        }
}
