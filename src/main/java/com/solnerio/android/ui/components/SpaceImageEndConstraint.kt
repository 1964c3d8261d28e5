/*
 * Places a fixed 61 by 14 dp element 8 dp past the end of the space image, top-aligned with it, as
 * a ConstraintLayout constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceImageEndConstraint constructor(private val spaceImage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(spaceImage.end, margin = 8.dp)
            // There is no bottom link, so the element stays top-aligned rather than centered on
            // the image.
            top.linkTo(spaceImage.top)
            width = Dimension.value(61.dp)
            height = Dimension.value(14.dp)
        }
    }
}
