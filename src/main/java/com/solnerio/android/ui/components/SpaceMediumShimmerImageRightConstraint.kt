/*
 * Sets a fixed 36 by 16 dp element 15 dp after spaceImageRight's end, bottom-aligned with it; only
 * start and bottom are linked, so no parent edge affects its position.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceMediumShimmerImageRightConstraint (val spaceImageRight: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = spaceImageRight.end, margin = 15.dp)
            bottom.linkTo(anchor = spaceImageRight.bottom)
            width = Dimension.value(36.dp)
            height = Dimension.value(16.dp)
        }
    }
}
