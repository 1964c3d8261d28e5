/*
 * Constraint block for a row that spans the parent between 16dp side margins and sits 8dp below
 * the space distance reference.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceDistanceConstraints(private val spaceDistance: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(spaceDistance.bottom, margin = 8.dp)
            width = Dimension.fillToConstraints
            // The height is fixed at 12dp whatever the content, while fillToConstraints makes the
            // width the parent width minus 32dp.
            height = Dimension.value(12.dp)
        }
    }
}
