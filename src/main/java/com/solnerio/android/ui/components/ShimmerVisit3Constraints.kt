/*
 * Places a 36dp shimmer bar between textGetVisit3 and the bottom of the parent, inset 25dp from
 * each side.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ShimmerVisit3Constraints(
    private val textGetVisit3: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start, margin = 25.dp)
        top.linkTo(textGetVisit3.bottom, margin = 16.dp)
        end.linkTo(parent.end, margin = 25.dp)
        // Linking both top and bottom with a fixed height centres the bar. For example, a 100dp
        // gap minus both 16dp margins leaves 68dp, which puts an extra 16dp above and below the
        // bar.
        bottom.linkTo(parent.bottom, margin = 16.dp)
        width = Dimension.fillToConstraints
        height = Dimension.value(36.dp)
    }
}
