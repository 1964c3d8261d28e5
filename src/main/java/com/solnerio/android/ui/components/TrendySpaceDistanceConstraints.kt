/*
 * Supplies a constraint block that places an element 8 dp below spaceDistance and stretches it
 * across the parent with a 16 dp inset on each side.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TrendySpaceDistanceConstraints(
    private val spaceDistance: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(
                anchor = parent.start,
                margin = 16.dp,
            )
            end.linkTo(
                anchor = parent.end,
                margin = 16.dp,
            )
            top.linkTo(
                anchor = spaceDistance.bottom,
                margin = 8.dp,
            )
            // fillToConstraints makes the width span the space between the two horizontal links,
            // which is the parent width minus 32 dp.
            width = Dimension.fillToConstraints
            // Height stays fixed at 12 dp whatever the content measures.
            height = Dimension.value(12.dp)
        }
    }
}
