/*
 * Constraint block that puts an element 7 dp after the iconClock end edge and links its top and
 * bottom to that icon's, so it centres vertically on it.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IconClockPlacement(
    private val iconClock: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(iconClock.end, margin = 7.dp)
        scope.top.linkTo(iconClock.top)
        scope.bottom.linkTo(iconClock.bottom)
    }
}
