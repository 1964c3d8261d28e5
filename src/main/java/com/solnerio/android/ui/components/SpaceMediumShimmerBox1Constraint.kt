/*
 * Pins the first shimmer box to the parent's top-left corner, 12 dp in from each edge, at a fixed
 * 88 by 92 dp; the content passes its reference to later constraints as an anchor.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object SpaceMediumShimmerBox1Constraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            with(scope) {
                
                        start.linkTo(parent.start, margin = 12.dp)
                        top.linkTo(parent.top, margin = 12.dp)
                        width = Dimension.value(88.dp)
                        height = Dimension.value(92.dp)
                    
            }
        }
    }
}
