/*
 * Constraint block that places an element under the select-time-slot text reference, with 16 dp
 * side margins and a width filling the space between them.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowTextSelectTimeSlot(
    private val textSelectTimeSlot: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(
            anchor = scope.parent.start,
            margin = 16.dp,
        )
        // The 10 dp gap is smaller than the 16 dp and 24 dp gaps used in the sibling constraint
        // blocks.
        scope.top.linkTo(
            anchor = textSelectTimeSlot.bottom,
            margin = 10.dp,
        )
        scope.end.linkTo(
            anchor = scope.parent.end,
            margin = 16.dp,
        )
        // With both horizontal edges linked, this gives a width equal to the parent width less 32
        // dp.
        scope.width =
            Dimension.fillToConstraints
    }
}
