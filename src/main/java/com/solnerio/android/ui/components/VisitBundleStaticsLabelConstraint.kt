/*
 * Places a 60 by 12 dp bar 16 dp below the given reference. Start and end are both linked to the
 * reference, so the narrower bar is centered: under a 90 dp reference it sits 15 dp in from each
 * side.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VisitBundleStaticsLabelConstraint constructor(private val labelCategory: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(labelCategory.bottom, margin = 16.dp)
        scope.start.linkTo(labelCategory.start)
        scope.end.linkTo(labelCategory.end)
        scope.width = Dimension.value(60.dp)
        scope.height = Dimension.value(12.dp)
    }
}
