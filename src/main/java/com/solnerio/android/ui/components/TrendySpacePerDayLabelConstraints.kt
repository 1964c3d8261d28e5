/*
 * Supplies a constraint block that places an element 2 dp below perDayLabel and spans it across
 * the parent with 12 dp insets. It also pins the element's bottom 16 dp above the parent's bottom
 * edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TrendySpacePerDayLabelConstraints(
    private val perDayLabel: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(
                anchor = parent.start,
                margin = 12.dp,
            )
            end.linkTo(
                anchor = parent.end,
                margin = 12.dp,
            )
            top.linkTo(
                anchor = perDayLabel.bottom,
                margin = 2.dp,
            )
            // Anchoring the bottom to the parent, as well as the top to perDayLabel, closes the
            // vertical constraints. A wrap-content parent therefore extends 16 dp past this
            // element.
            bottom.linkTo(
                anchor = parent.bottom,
                margin = 16.dp,
            )
            // The width fills the parent minus the two 12 dp insets, 24 dp in all.
            width = Dimension.fillToConstraints
        }
    }
}
