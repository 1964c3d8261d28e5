/*
 * Centres a composable in its ConstraintLayout parent at a fixed 120 by 120 dp, as a reusable
 * constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object MapComponentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainObject: ConstrainScope) {
        with(constrainObject) {
            // Tying both opposite edges to the parent centres the composable on that axis.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            width = Dimension.value(dp = 120.dp)
            height = Dimension.value(dp = 120.dp)
        }
    }
}
