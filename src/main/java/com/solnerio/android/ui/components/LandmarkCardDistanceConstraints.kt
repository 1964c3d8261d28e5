/*
 * Places an element right of landmarkImage and left of landmarkDistance, centred vertically in the
 * parent, as a ConstrainScope block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LandmarkCardDistanceConstraints(
    private val landmarkImage: ConstrainedLayoutReference,
    private val landmarkDistance: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(anchor = landmarkImage.end, margin = 8.dp)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(anchor = landmarkDistance.start, margin = 16.dp)
        // Width becomes the span between the two anchors minus the 8 dp and 16 dp margins, not the
        // content's own width.
        width = Dimension.fillToConstraints
    }
}
