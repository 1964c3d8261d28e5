/*
 * Places a fixed 50×20dp shimmer block 16dp below the top of the parent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ShimmerIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // Linking both start and end to the parent while the width is fixed centres the block
        // horizontally.
        start.linkTo(parent.start)
        top.linkTo(parent.top, 16.dp)
        end.linkTo(parent.end)
        width = Dimension.value(50.dp)
        height = Dimension.value(20.dp)
    }
}
