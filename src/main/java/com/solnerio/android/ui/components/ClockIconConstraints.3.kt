/*
 * Constrains an element to sit 8dp to the right of the referenced clock icon in a fixed 63 by 10dp
 * box, as a block usable with Modifier.constrainAs.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ClockIconConstraints(private val clockIcon: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(anchor = clockIcon.end, margin = 8.dp)
            // Linking both top and bottom centres the 10dp height on the icon, so a 24dp icon
            // leaves 7dp above and 7dp below.
            top.linkTo(anchor = clockIcon.top)
            bottom.linkTo(anchor = clockIcon.bottom)
            width = Dimension.value(63.dp)
            height = Dimension.value(10.dp)
        }
    }
}
