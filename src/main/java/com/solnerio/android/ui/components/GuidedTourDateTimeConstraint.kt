/*
 * Places an element 8dp right of spaceImage and 8dp below txtDateTime, and ends it 8dp before the
 * parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class GuidedTourDateTimeConstraint constructor(
    private val spaceImage: ConstrainedLayoutReference,
    private val txtDateTime: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(spaceImage.end, margin = 8.dp)
            top.linkTo(txtDateTime.bottom, margin = 8.dp)
            end.linkTo(parent.end, margin = 8.dp)
            // fillToConstraints makes the width span those anchors minus their margins: with
            // spaceImage ending at 80dp in a 360dp parent, the width is 360 - 80 - 8 - 8 = 264dp.
            width = Dimension.fillToConstraints
        }
    }
}
