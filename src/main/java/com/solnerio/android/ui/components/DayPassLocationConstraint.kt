/*
 * Places an element just after the location icon, top-aligned with it, and extends it to 16 dp
 * from the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension

class DayPassLocationConstraint(private val locationIcon: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        start.linkTo(locationIcon.end)
        top.linkTo(locationIcon.top)
        end.linkTo(parent.end, margin = 16.dp)
        // The width spans exactly from the icon's end to that 16 dp end margin, so it changes with
        // the space between those anchors.
        width = Dimension.fillToConstraints
    }
}
