/*
 * Supplies a constraint block that places an element 8dp to the right of spaceImage, with their
 * tops aligned.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class VisitSpaceImageConstraint(
    private val spaceImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(spaceImage.end, margin = 8.dp)
        // Only start and top are linked, so the element's size comes from its own content and
        // nothing bounds its right edge.
        constrainScope.top.linkTo(spaceImage.top)
    }

}
