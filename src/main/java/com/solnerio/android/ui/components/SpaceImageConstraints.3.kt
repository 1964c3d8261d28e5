/*
 * Sets a fixed 65 by 20dp element 16dp to the right of the space image with matching tops. It
 * writes to the scope directly instead of through with, to the same effect.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceImageConstraints(private val spaceImage: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor = spaceImage.end, margin = 16.dp)
        constrainAs.top.linkTo(anchor = spaceImage.top)
        constrainAs.width = Dimension.value(65.dp)
        constrainAs.height = Dimension.value(20.dp)
    }
}
