/*
 * Places a fixed 65 by 12 dp element 7 dp after the clock reference, as a ConstraintLayout
 * constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IconClockEndConstraint constructor(private val iconClock: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(iconClock.end, margin = 7.dp)
            // Linking both top and bottom to the icon centers the 12 dp element on it vertically;
            // for a 16 dp tall icon that leaves 2 dp above and 2 dp below.
            top.linkTo(iconClock.top)
            bottom.linkTo(iconClock.bottom)
            width = Dimension.value(65.dp)
            height = Dimension.value(12.dp)
        }
    }
}
