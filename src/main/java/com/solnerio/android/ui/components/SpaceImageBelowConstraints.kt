/*
 * Constraint block that places an element 12dp under the space image and stretches it across the
 * parent between 12dp margins. The width comes from those constraints, so it equals the parent
 * width minus 24dp.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceImageBelowConstraints(private val spaceImage: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 12.dp)
            end.linkTo(parent.end, margin = 12.dp)
            top.linkTo(spaceImage.bottom, margin = 12.dp)
            width = Dimension.fillToConstraints
        }
    }
}
