/*
 * Places an element 8dp right of spaceImage and 8dp below txtSpaceName, and fills the width up to
 * 16dp before the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class GuidedTourSpaceDetailConstraint constructor(
    private val spaceImage: ConstrainedLayoutReference,
    private val txtSpaceName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(spaceImage.end, margin = 8.dp)
            top.linkTo(txtSpaceName.bottom, margin = 8.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // Example: with spaceImage ending at 80dp in a 360dp parent, the width is 360 - 80 - 8
            // - 16 = 256dp.
            width = Dimension.fillToConstraints
        }
    }
}
