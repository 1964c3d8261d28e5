/*
 * Places a 32 by 32 dp child 16 dp in from the reference's end and 16 dp up from its bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ThumbnailBesideSpaceImageConstraints(
    private val spaceImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(spaceImage.end, 16.dp)
            // Both anchors point at the same reference, so the thumbnail sits inside the
            // reference's bottom-end corner.
            bottom.linkTo(spaceImage.bottom, 16.dp)
            width = Dimension.value(32.dp)
            height = Dimension.value(32.dp)
        }
    }
}
