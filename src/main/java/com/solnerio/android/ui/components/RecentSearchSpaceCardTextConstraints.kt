/*
 * Places an element 12 dp after the spaceImage reference's end with its top aligned to that
 * reference's top, and ends it 12 dp before the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RecentSearchSpaceCardTextConstraints(
    private val spaceImage: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(thisConstrainAs: ConstrainScope) {
        thisConstrainAs.start.linkTo(
            anchor = spaceImage.end,
            margin = 12.dp
        )
        thisConstrainAs.end.linkTo(
            anchor = thisConstrainAs.parent.end,
            margin = 12.dp
        )
        thisConstrainAs.top.linkTo(
            anchor = spaceImage.top
        )
        // Width fills the span between the start and end anchors, so the element takes whatever
        // room is left inside the two 12 dp margins.
        thisConstrainAs.width = Dimension.fillToConstraints
    }
}
