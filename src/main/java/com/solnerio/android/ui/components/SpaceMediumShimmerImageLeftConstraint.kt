/*
 * Places a fixed 36 by 38 dp element 12 dp after spaceImageLeft's end, in the span between 8 dp
 * below spaceImageTop and 12 dp above the parent bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceMediumShimmerImageLeftConstraint (val spaceImageLeft: ConstrainedLayoutReference, val spaceImageTop: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = spaceImageLeft.end, margin = 12.dp)
            top.linkTo(anchor = spaceImageTop.bottom, margin = 8.dp)
            // Top and bottom links with a fixed height centre the box in that span.
            bottom.linkTo(anchor = parent.bottom, margin = 12.dp)
            width = Dimension.value(36.dp)
            height = Dimension.value(38.dp)
        }
    }
}
