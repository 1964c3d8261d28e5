/*
 * Places a fixed 33 by 16 dp element 12 dp past spaceImageTop's end with tops aligned; the bottom
 * is unlinked, so the 16 dp height extends down from that shared top.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceMediumShimmerImageTopEndConstraint (val spaceImageTop: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = spaceImageTop.end, margin = 12.dp)
            top.linkTo(anchor = spaceImageTop.top)
            width = Dimension.value(33.dp)
            height = Dimension.value(16.dp)
        }
    }
}
