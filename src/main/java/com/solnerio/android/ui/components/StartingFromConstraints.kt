/*
 * Places a fixed 80 by 24 dp box aligned with txtStartingFrom's start, linked 5 dp below it and 24
 * dp above the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class StartingFromConstraints(
    private val txtStartingFrom: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) =
        constrainScope.run {
            start.linkTo(txtStartingFrom.start)
            top.linkTo(txtStartingFrom.bottom, margin = 5.dp)
            // With top and bottom both linked and a fixed height, the box sits centred between the
            // two anchors. Any spare space is split around it rather than kept at exactly 5 dp.
            bottom.linkTo(parent.bottom, margin = 24.dp)
            width = Dimension.value(80.dp)
            height = Dimension.value(24.dp)
        }
}
