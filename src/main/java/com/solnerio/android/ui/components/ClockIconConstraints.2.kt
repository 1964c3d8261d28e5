/*
 * Places an item 8dp past the clock icon's end edge and ties its top and bottom to the icon's
 * edges, centering it vertically on the icon.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ClockIconConstraints(
    private val clockIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Anchor to clock icon and align vertically
        scope.start.linkTo(clockIcon.end, 8.dp)
        scope.top.linkTo(clockIcon.top)
        scope.bottom.linkTo(clockIcon.bottom)
    }
}
