/*
 * Sizes an element to 150 by 10 dp, top-aligned with locationIcon, between 4 dp past its end and 8
 * dp before the parent end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceMediumShimmerLocationIconConstraint (val locationIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = locationIcon.end, margin = 4.dp)
            top.linkTo(anchor = locationIcon.top)
            // A fixed width plus both horizontal links centres the box in that span.
            end.linkTo(anchor = parent.end, margin = 8.dp)
            width = Dimension.value(150.dp)
            height = Dimension.value(10.dp)
        }
    }
}
