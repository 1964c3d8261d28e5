/*
 * Places a 60×12dp shimmer block 4dp below bundlePrice.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ShimmerPriceConstraints(
    private val bundlePrice: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // With both sides linked and a fixed width, the block is centred on bundlePrice, so a
        // 100dp-wide bundlePrice leaves 20dp on each side.
        start.linkTo(bundlePrice.start)
        end.linkTo(bundlePrice.end)
        top.linkTo(bundlePrice.bottom, margin = 4.dp)
        width = Dimension.value(60.dp)
        height = Dimension.value(12.dp)
    }
}
