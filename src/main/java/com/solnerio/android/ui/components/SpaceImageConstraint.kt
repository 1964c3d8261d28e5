/*
 * Places a 70 by 12 dp element 8 dp past the referenced element's end, aligned with its top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceImageConstraint(
    private val spaceImage: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Only the top is linked, not the bottom, so the element aligns with the anchor's top edge
     * rather than centring on it.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(spaceImage.end, 8.dp)
        constrainAs.top.linkTo(spaceImage.top)
        constrainAs.width = Dimension.value(70.dp)
        constrainAs.height = Dimension.value(12.dp)
    }
}
