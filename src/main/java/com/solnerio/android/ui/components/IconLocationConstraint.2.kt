/*
 * Constraint block that places an element right after the location icon, top-aligned with it, with
 * its width stretched to end 16dp short of the parent's end edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IconLocationConstraint(
    private val iconLocation: ConstrainedLayoutReference
): (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(iconLocation.end)
            top.linkTo(iconLocation.top)
            end.linkTo(parent.end, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }

}
