/*
 * Gives Compose ConstraintLayout one reusable constraint block, applied by invoking it on a
 * ConstrainScope, so call sites share the same size and insets.
 */
package com.solnerio.android.ui.screens.space.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Constraints for a 40dp icon placed at the parent's top-start corner. */
private object TopStartIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 24.dp)
            top.linkTo(parent.top, margin = 32.dp)
            // Fixed width and height keep the element square, whatever its content measures.
            width = Dimension.value(40.dp)
            height = Dimension.value(40.dp)
        }
    }
}
