/*
 * Centres a fixed 56 by 56 dp composable horizontally and places it 48 dp below the parent's top,
 * the same rules as ShowDialogIconConstraints.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ShowDialogIconConstraints2 : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            // Any change here is not mirrored in ShowDialogIconConstraints, so the two objects
            // must be edited together.
            top.linkTo(parent.top, margin = 48.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.value(56.dp)
            height = Dimension.value(56.dp)
        }
    }
}
