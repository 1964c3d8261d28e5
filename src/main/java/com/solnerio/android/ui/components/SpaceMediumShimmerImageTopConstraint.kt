/*
 * Pins a fixed 36 by 38 dp element 12 dp in from the parent start, centred between 8 dp below
 * spaceImageTop and 12 dp above the parent bottom; its vertical position therefore depends on both
 * spaceImageTop and the parent height.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceMediumShimmerImageTopConstraint (val spaceImageTop: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = parent.start, margin = 12.dp)
            top.linkTo(anchor = spaceImageTop.bottom, margin = 8.dp)
            bottom.linkTo(anchor = parent.bottom, margin = 12.dp)
            width = Dimension.value(36.dp)
            height = Dimension.value(38.dp)
        }
    }
}
