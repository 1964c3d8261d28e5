/*
 * Places the element 16 dp below the captured remaining-visits label and links both its side edges
 * to that label's side edges.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowRemaining(
    private val labelRemainingVisits: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(labelRemainingVisits.bottom, margin = 16.dp)
        scope.start.linkTo(labelRemainingVisits.start)
        // With start and end both bound to the same label and the width left at its default, the
        // element is centred horizontally on the label.
        scope.end.linkTo(labelRemainingVisits.end)
    }
}
