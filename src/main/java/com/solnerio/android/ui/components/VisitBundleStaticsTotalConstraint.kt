/*
 * Fixes a 90 by 12 dp bar 16 dp in from the parent's end. Its top is aligned with the reference's
 * top, so both sit on one row.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VisitBundleStaticsTotalConstraint(private val labelCategory: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(labelCategory.top)
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
        scope.width = Dimension.value(90.dp)
        scope.height = Dimension.value(12.dp)
    }
}
