/*
 * Places a composable 4dp after the clock icon's end and aligns its top and bottom with that
 * icon's top and bottom.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ClockIconConstraints(
    private val clockIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Inside this block, end, top and bottom are the clock icon's anchors, so the scope's own
        // edges must be named explicitly.
        with(clockIcon) {
            scope.start.linkTo(end, margin = 4.dp)
            scope.top.linkTo(top)
            scope.bottom.linkTo(bottom)
        }
    }
}
