/*
 * Anchors the header 24dp below the parent's top, inset 16dp on each side. Because the width is
 * fillToConstraints, a 360dp-wide parent gives a 328dp-wide header.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object SpaceMapHeaderConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(layout: ConstrainScope) = with(layout) {
        start.linkTo(parent.start, margin = 16.dp)
        top.linkTo(parent.top, margin = 24.dp)
        end.linkTo(parent.end, margin = 16.dp)

        width = Dimension.fillToConstraints
    }
}
