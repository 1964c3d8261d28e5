/*
 * Places a 100×40dp shimmer block 24dp below textVisitPlan.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ShimmerSubtitleConstraints(
    private val textVisitPlan: ConstrainedLayoutReference

) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // Linking both sides with a fixed width centres the block under textVisitPlan, so if
        // textVisitPlan is narrower than 100dp, the block overhangs it equally on each side.
        start.linkTo(textVisitPlan.start)
        end.linkTo(textVisitPlan.end)
        top.linkTo(textVisitPlan.bottom, margin = 24.dp)
        width = Dimension.value(100.dp)
        height = Dimension.value(40.dp)
    }
}
