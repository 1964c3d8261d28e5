/*
 * Constraint block that places a child 12dp below spaceImage and 12dp above the parent's bottom,
 * spanning the image's horizontal extent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PopularAreaCardSpaceImageConstraints(private val spaceImage: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(spaceImage.start)
        constrainAs.end.linkTo(spaceImage.end)
        constrainAs.top.linkTo(spaceImage.bottom, 12.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 12.dp)
        // Width fills between spaceImage's start and end, so it equals the image's width; height
        // keeps ConstraintLayout's wrap-content default.
        constrainAs.width = Dimension.fillToConstraints
    }
}
