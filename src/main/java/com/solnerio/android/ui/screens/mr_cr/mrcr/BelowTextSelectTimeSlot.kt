package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowTextSelectTimeSlot(
    private val textSelectTimeSlot: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(
            anchor = p1.parent.start,
            margin = 16.dp,
        )
        // The gap is 10 dp, tighter than the 16 dp used under the other anchors.
        p1.top.linkTo(
            anchor = textSelectTimeSlot.bottom,
            margin = 10.dp,
        )
        p1.end.linkTo(
            anchor = p1.parent.end,
            margin = 16.dp,
        )
        // Fills the width between 16 dp side margins, directly following textSelectTimeSlot.
        p1.width =
            Dimension.fillToConstraints
    }
}
