/*
 * Constraint block for a ConstraintLayout child that sits 16 dp below the given spaceImage and
 * spans the parent's width, inset 16 dp on each side.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpaceImageConstraints(
    private val spaceImage: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start, margin = 16.dp)
        top.linkTo(spaceImage.bottom, margin = 16.dp)
        end.linkTo(parent.end, margin = 16.dp)
        // Width stretches between the two horizontal links instead of wrapping the content.
        width = Dimension.fillToConstraints
    }
}
