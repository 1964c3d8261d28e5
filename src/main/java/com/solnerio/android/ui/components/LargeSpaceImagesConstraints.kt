/*
 * Constraint block that overlays the element on spaceImages. It is centered horizontally between
 * spaceImages' start and end edges, with its bottom 15dp above spaceImages' bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LargeSpaceImagesConstraints(
    private val spaceImages: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(spaceImages.start)
            end.linkTo(spaceImages.end)
            bottom.linkTo(spaceImages.bottom, margin = 15.dp)
        }
    }
}
