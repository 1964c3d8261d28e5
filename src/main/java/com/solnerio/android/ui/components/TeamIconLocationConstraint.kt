/*
 * Places an element directly right of iconLocation, centers it vertically on iconLocation, and
 * stretches it to 16dp before the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TeamIconLocationConstraint constructor(
    private val iconLocation: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(iconLocation.end)
            top.linkTo(iconLocation.top)
            bottom.linkTo(iconLocation.bottom)
            end.linkTo(parent.end, margin = 16.dp)
            // With iconLocation ending at 40dp in a 360dp parent, the width is 360 - 40 - 16 =
            // 304dp, since the start link has no margin.
            width = Dimension.fillToConstraints
        }
    }

}
