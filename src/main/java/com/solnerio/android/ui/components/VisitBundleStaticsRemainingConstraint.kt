/*
 * Stacks a 60 by 12 dp bar 16 dp below the given reference, centered between its start and end.
 * Under a 60 dp reference both edges line up exactly.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VisitBundleStaticsRemainingConstraint(private val labelRemainingVisits: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(labelRemainingVisits.bottom, margin = 16.dp)
        scope.start.linkTo(labelRemainingVisits.start)
        scope.end.linkTo(labelRemainingVisits.end)
        scope.width = Dimension.value(60.dp)
        scope.height = Dimension.value(12.dp)
    }
}
