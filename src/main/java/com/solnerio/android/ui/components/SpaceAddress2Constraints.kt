/*
 * Places an element 16 dp below spaceAddress2, aligned with locationImage's start rather than
 * spaceAddress2's. No width or height is set, so the element keeps its default wrap-content size.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpaceAddress2Constraints(
    private val locationImage: ConstrainedLayoutReference,
    private val spaceAddress2: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) =
        constrainScope.run {
            start.linkTo(locationImage.start)
            top.linkTo(spaceAddress2.bottom, margin = 16.dp)
        }
}
