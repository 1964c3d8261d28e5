/*
 * Places a 100×15dp shimmer block 12dp below textSpaceType.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ShimmerTitleConstraints(
    private val textSpaceType: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // Linking start and end to textSpaceType with a fixed width centres the block on it, so a
        // 140dp-wide textSpaceType leaves 20dp on each side.
        start.linkTo(textSpaceType.start)
        top.linkTo(textSpaceType.bottom, margin = 12.dp)
        end.linkTo(textSpaceType.end)
        width = Dimension.value(100.dp)
        height = Dimension.value(15.dp)
    }
}
