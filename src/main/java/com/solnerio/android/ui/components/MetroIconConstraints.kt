/*
 * Places a fixed 90 by 10dp element 8dp to the right of the metro icon, as a ConstrainScope block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MetroIconConstraints(private val metroIcon: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(anchor = metroIcon.end, margin = 8.dp)
            // Top and bottom links centre it vertically, so an 18dp icon leaves 4dp of space above
            // and 4dp below.
            top.linkTo(anchor = metroIcon.top)
            bottom.linkTo(anchor = metroIcon.bottom)
            width = Dimension.value(90.dp)
            height = Dimension.value(10.dp)
        }
    }
}
