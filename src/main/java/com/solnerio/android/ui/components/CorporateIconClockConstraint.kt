/*
 * Places an element 5 dp after the clock icon's end and links both its top and bottom to the
 * icon's, which centers it vertically on the icon.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CorporateIconClockConstraint(
    private val iconClock: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(iconClock.end, margin = 5.dp)
        scope.top.linkTo(iconClock.top)
        scope.bottom.linkTo(iconClock.bottom)
    }
}
