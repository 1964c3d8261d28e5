/*
 * Constraint block that overlays an element on the space image's bottom-start corner, inset 5dp
 * from the image's start and 4.4dp from its bottom, because both links target the image's own
 * edges.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpaceImageConstraints(private val spaceImage: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(spaceImage.start, margin = 5.dp)
            bottom.linkTo(spaceImage.bottom, margin = 4.4f.dp)
        }
    }
}
