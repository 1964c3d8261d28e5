package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowSlot(
    private val slot: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override operator fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start, margin = 16.dp)
        // With no margin, this element starts right at slot's bottom edge.
        p1.top.linkTo(anchor = slot.bottom)
        p1.end.linkTo(p1.parent.end, margin = 16.dp)
        // Full width minus the 16 dp inset on each side.
        p1.width =
            Dimension.fillToConstraints
    }
}
