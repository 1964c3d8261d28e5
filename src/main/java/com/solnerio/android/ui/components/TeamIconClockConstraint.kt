/*
 * Places an element 7dp right of iconClock and centers it vertically on iconClock.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TeamIconClockConstraint constructor(
    private val iconClock: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(iconClock.end, margin = 7.dp)
            top.linkTo(iconClock.top)

            // Linking both top and bottom to iconClock's edges is what centers the element; with
            // only the top link, the top edges would align instead.
            bottom.linkTo(iconClock.bottom)
        }
    }

}
