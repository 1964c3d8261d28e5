/*
 * Places a composable 5 dp after the end of iconClock. Its top and bottom are both linked to that
 * icon's edges, so it sits vertically centered on iconClock whether it is shorter or taller.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MembershipsPersonalClockConstraints(
    private val iconClock: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(iconClock.end, margin = 5.dp)
        constrainScope.top.linkTo(iconClock.top)
        constrainScope.bottom.linkTo(iconClock.bottom)
    }
}
