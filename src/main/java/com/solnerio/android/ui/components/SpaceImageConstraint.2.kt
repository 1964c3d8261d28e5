/*
 * Constraint block that places an element 8dp to the right of the space image with their top edges
 * aligned, leaving the element's size to its content.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpaceImageConstraint(
    private val spaceImage: ConstrainedLayoutReference
): (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(spaceImage.end, margin = 8.dp)
            top.linkTo(spaceImage.top)
        }
    }

}
