/*
 * Constrains one element to a fixed 120 by 10 dp box that starts at spaceAddress1's start edge and
 * sits 4 dp below its bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceMediumShimmerAddress1Constraint (val spaceAddress1: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = spaceAddress1.start)
            top.linkTo(anchor = spaceAddress1.bottom, margin = 4.dp)
            // Fixed value dimensions keep the box the same size whatever content it holds.
            width = Dimension.value(120.dp)
            height = Dimension.value(10.dp)
        }
    }
}
