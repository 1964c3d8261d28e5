/*
 * Lines up the element's top with the remaining-visits count's top and centres it horizontally
 * over the total-visits label by linking to both of that label's side edges.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainRemainingValue(
    private val remainingVisitsCount: ConstrainedLayoutReference,
    private val labelTotalVisits: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(remainingVisitsCount.top)
        scope.end.linkTo(labelTotalVisits.end)
        scope.start.linkTo(labelTotalVisits.start)
    }
}
