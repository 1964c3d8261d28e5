/*
 * Places an element 16dp below spaceImage, aligned with spaceImage's start edge, at its own
 * content size.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TeamSpaceImageRowConstraint constructor(
    private val spaceImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(spaceImage.start)
            // There is no end link, so these constraints give the element's width no bound at the
            // parent's end.
            top.linkTo(spaceImage.bottom, margin = 16.dp)
        }
    }

}
