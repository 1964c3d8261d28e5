package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomPinned : (ConstrainScope) -> Unit {
    override operator fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start, margin = 16.dp)
        p1.end.linkTo(p1.parent.end, margin = 16.dp)
        // Linked only to the parent's bottom, 50 dp up, with no top link.
        p1.bottom.linkTo(p1.parent.bottom, margin = 50.dp)
        p1.width = Dimension.fillToConstraints
    }
}
