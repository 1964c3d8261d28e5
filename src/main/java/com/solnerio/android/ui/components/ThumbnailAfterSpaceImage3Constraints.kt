/*
 * Fixes a child at 32 by 32 dp, 16 dp in from the first reference's end, with its bottom 16 dp
 * above the second reference's top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ThumbnailAfterSpaceImage3Constraints(
    private val spaceImage: ConstrainedLayoutReference,
    private val spaceImage3: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(spaceImage.end, 16.dp)
            // Stacking on spaceImage3's top places this thumbnail directly above that element.
            bottom.linkTo(spaceImage3.top, 16.dp)
            width = Dimension.value(32.dp)
            height = Dimension.value(32.dp)
        }
    }
}
