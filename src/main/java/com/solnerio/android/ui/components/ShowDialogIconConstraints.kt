/*
 * Centres a fixed 56 by 56 dp composable horizontally in its parent and places its top 48 dp below
 * the parent's top edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ShowDialogIconConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            // Linking both start and end to the parent, with a fixed width, centres the element
            // horizontally.
            top.linkTo(parent.top, margin = 48.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.value(56.dp)
            height = Dimension.value(56.dp)
        }
    }
}
