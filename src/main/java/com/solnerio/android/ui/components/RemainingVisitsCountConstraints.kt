/*
 * Aligns an element's top with remainingVisitsCount and centers it horizontally between the start
 * and end of labelTotalVisits, so it sits in that label's column.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class RemainingVisitsCountConstraints(
    private val remainingVisitsCount: ConstrainedLayoutReference,
    private val labelTotalVisits: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(layoutReference: ConstrainScope) {
        with (layoutReference) {
            top.linkTo(remainingVisitsCount.top)
            end.linkTo(labelTotalVisits.end)
            start.linkTo(labelTotalVisits.start)
        }
    }
}
