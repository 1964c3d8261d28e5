/*
 * Stacks the next element 16dp below the space-type label with the same start edge, so these rows
 * share one left edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VisitPersonalCardSpaceTypeInnerConstraints(
    private val textSpaceType: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(textSpaceType.start)
            top.linkTo(textSpaceType.bottom, 16.dp)
        }
    }
}
