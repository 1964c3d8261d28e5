/*
 * Pins a ConstraintLayout child to the parent's end, 3 dp below the given reference's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpaceImageConstraints(private val spaceImage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // No width or height is set, so the child keeps its own measured size.
        constrainAs.apply {
            end.linkTo(parent.end)
            top.linkTo(spaceImage.bottom, 3.dp)
        }
    }
}
