/*
 * Fixes a 90 by 12 dp bar 16 dp in from the parent's top and start edges. Its end and bottom stay
 * unlinked.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object VisitBundleStaticsCategoryConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 16.dp)
        scope.start.linkTo(scope.parent.start, margin = 16.dp)
        scope.width = Dimension.value(90.dp)
        scope.height = Dimension.value(12.dp)
    }
}
