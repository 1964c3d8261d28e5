/*
 * Gives an element a fixed 16 dp square whose start lines up with locationIcon while its top sits
 * 8 dp below spaceAddress2, so the horizontal and vertical positions come from two different
 * references.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceMediumShimmerAddress2Constraint (val locationIcon: ConstrainedLayoutReference, val spaceAddress2: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor = locationIcon.start)
            top.linkTo(anchor = spaceAddress2.bottom, margin = 8.dp)
            width = Dimension.value(16.dp)
            height = Dimension.value(16.dp)
        }
    }
}
