/*
 * Pins an element to the parent's bottom edge and to both of its sides. Because the width is
 * fillToConstraints, the element spans the parent's full width.
 */
package com.solnerio.android.ui.screens.map

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object SpaceMapFillConstraints: Function1<ConstrainScope, Unit> {
    override fun invoke(layout: ConstrainScope) = with(layout) {
        start.linkTo(parent.start)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)

        width = Dimension.fillToConstraints
    }
}
