/*
 * Places a fixed 133 by 14 dp element 24 dp below the space image, start-aligned, as a
 * ConstraintLayout constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceImageBelowConstraint constructor(private val spaceImage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(spaceImage.start)
            // The gap counts from the image's bottom, so the element's top sits at the image's
            // bottom plus 24 dp.
            top.linkTo(spaceImage.bottom, margin = 24.dp)
            width = Dimension.value(133.dp)
            height = Dimension.value(14.dp)
        }
    }
}
