/*
 * Places a composable below the given image reference, 24 dp under its bottom, with 16 dp insets
 * from both parent edges.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpaceImageConstraints(private val spaceImage: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(
                parent.start,
                margin = 16.dp
            )
            top.linkTo(
                spaceImage.bottom,
                margin = 24.dp
            )
            end.linkTo(
                parent.end,
                margin = 16.dp
            )
            // fillToConstraints stretches the width to span exactly between the two inset edge
            // links, so a 360 dp parent gives a 328 dp wide composable.
            width = Dimension.fillToConstraints
        }
    }
}
