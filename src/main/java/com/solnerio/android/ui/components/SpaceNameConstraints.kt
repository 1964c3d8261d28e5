/*
 * Constraint block that places an element 4dp under the space name, starting at the name's start
 * edge and ending 16dp before the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceNameConstraints(private val spaceName: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(spaceName.start)
            top.linkTo(spaceName.bottom, margin = 4.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // The width fills the span between the name's start and that end margin, so the
            // element cannot extend past it.
            width = Dimension.fillToConstraints
        }
    }
}
