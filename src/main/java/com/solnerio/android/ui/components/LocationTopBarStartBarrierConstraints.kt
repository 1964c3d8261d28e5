/*
 * Constrains an element to start 8 dp past a vertical barrier and centres it vertically within the
 * parent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class LocationTopBarStartBarrierConstraints(
    private val startBarrier: ConstraintLayoutBaseScope.VerticalAnchor
) : (
    androidx.constraintlayout.compose.ConstrainScope
) -> Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        constrainScope.apply {
            // A barrier sits at the outermost edge of the elements it references, so the 8 dp gap
            // follows whichever of them extends furthest.
            start.linkTo(anchor = startBarrier, margin = 8.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
