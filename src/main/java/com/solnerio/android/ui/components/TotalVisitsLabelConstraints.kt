/*
 * Places an element 16 dp below the parent's top, horizontally between the end of labelCategory
 * and the start of labelTotalVisits; with both sides linked, it is centered in that gap.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TotalVisitsLabelConstraints(
    private val labelCategory: ConstrainedLayoutReference,
    private val labelTotalVisits: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(layoutReference: ConstrainScope) {
        with (layoutReference) {
            start.linkTo(labelCategory.end)
            end.linkTo(labelTotalVisits.start)
            top.linkTo(parent.top, margin = 16.dp)
        }
    }
}
