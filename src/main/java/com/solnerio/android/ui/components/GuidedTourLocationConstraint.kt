/*
 * Places an element 8dp below txtLocation, indented 4dp from txtLocation's start, and stretches it
 * to 16dp before the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class GuidedTourLocationConstraint constructor(
    private val txtLocation: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(txtLocation.start, margin = 4.dp)
            top.linkTo(txtLocation.bottom, margin = 8.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // The width runs from txtLocation's start plus 4dp to the parent's end minus 16dp, so
            // it shrinks as txtLocation moves right.
            width = Dimension.fillToConstraints
        }
    }
}
