/*
 * Places the element 16 dp below the parent's top, horizontally between the category label's end
 * and the total-visits label's start.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBetweenLabels(
    private val labelCategory: ConstrainedLayoutReference,
    private val labelTotalVisits: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(labelCategory.end)
        // Because the two sides are bound to different labels and the width is not set, the
        // element keeps its own width and is centred in the gap between them.
        scope.end.linkTo(labelTotalVisits.start)
        scope.top.linkTo(scope.parent.top, margin = 16.dp)
    }
}
