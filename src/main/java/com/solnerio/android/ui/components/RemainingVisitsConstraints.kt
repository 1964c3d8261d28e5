/*
 * Places an element 16 dp below labelRemainingVisits; because both start and end are linked to
 * that reference's edges, the element is centered horizontally under it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class RemainingVisitsConstraints(
    private val labelRemainingVisits: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(layoutReference: ConstrainScope) {
        with (layoutReference) {
            top.linkTo(labelRemainingVisits.bottom, margin = 16.dp)
            start.linkTo(labelRemainingVisits.start)
            end.linkTo(labelRemainingVisits.end)
        }
    }
}
