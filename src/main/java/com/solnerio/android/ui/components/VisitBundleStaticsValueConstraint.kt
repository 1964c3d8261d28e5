/*
 * Places a 90 by 12 dp bar on the first reference's row, centered between that reference's end and
 * the second reference's start. In a 150 dp gap it sits 30 dp from each side.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VisitBundleStaticsValueConstraint(
    private val labelCategory: ConstrainedLayoutReference,
    private val labelTotalVisits: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(labelCategory.end)
        scope.end.linkTo(labelTotalVisits.start)
        scope.top.linkTo(labelCategory.top)
        scope.width = Dimension.value(90.dp)
        scope.height = Dimension.value(12.dp)
    }
}
