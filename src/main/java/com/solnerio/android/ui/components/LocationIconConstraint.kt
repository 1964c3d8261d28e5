/*
 * Places the element to the right of the location icon, centred vertically on it, and stretches it
 * to 8dp short of the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LocationIconConstraint(private val locationIcon: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(locationIcon.end, 4.dp)
            top.linkTo(locationIcon.top)
            bottom.linkTo(locationIcon.bottom)
            end.linkTo(parent.end, 8.dp)
            // With fillToConstraints, the width spans from 4dp past the icon to the end link, so
            // the element takes the size of that gap rather than its own width.
            width = Dimension.fillToConstraints
        }
    }
}
