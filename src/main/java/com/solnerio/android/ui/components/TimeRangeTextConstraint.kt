/*
 * Places the time range text 2 dp after the clock icon and centers it vertically by linking its
 * top and bottom to the icon's.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TimeRangeTextConstraint(
    private val timingIcon: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            start.linkTo(timingIcon.end, margin = 2.dp)
            top.linkTo(timingIcon.top)
            // Linking both edges keeps the text centered on the icon even when its line height
            // differs from the icon's size.
            bottom.linkTo(timingIcon.bottom)
        }
    }
}
