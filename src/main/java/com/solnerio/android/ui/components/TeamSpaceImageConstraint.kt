/*
 * Places an element 8dp right of spaceImage, with its top edge aligned to spaceImage's top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TeamSpaceImageConstraint constructor(
    private val spaceImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(spaceImage.end, margin = 8.dp)
            // Only the top is linked, so an element taller than spaceImage extends below it rather
            // than centering on it.
            top.linkTo(spaceImage.top)
        }
    }
}
