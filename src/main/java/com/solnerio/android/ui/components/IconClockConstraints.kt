/*
 * Puts a fixed 100 by 10dp element 7dp after the clock icon's end, centred vertically on the icon
 * because top and bottom both link to it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints relative to IconClock.
 */
class IconClockConstraints(private val iconClock: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(iconClock.end, margin = 7.dp)
            // Example: for a 24dp icon, the element's top sits (24 - 10) / 2 = 7dp below the icon
            // top.
            top.linkTo(iconClock.top)
            bottom.linkTo(iconClock.bottom)
            width = Dimension.value(100.dp)
            height = Dimension.value(10.dp)
        }
    }
}
