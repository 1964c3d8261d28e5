/*
 * Constrains a composable to sit beside the given icon reference: its start sits 3 dp past the
 * icon's end, and linking both top and bottom centers it vertically on the icon.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class IconClockConstraints(private val iconClock: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(
                iconClock.end,
                margin = 3.dp
            )
            top.linkTo(iconClock.top)
            bottom.linkTo(iconClock.bottom)
        }
    }
}
