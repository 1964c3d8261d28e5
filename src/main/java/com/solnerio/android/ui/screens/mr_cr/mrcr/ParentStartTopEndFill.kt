package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ParentStartTopEndFill : (ConstrainScope) -> Unit {
    override operator fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start, margin = 16.dp)
        p1.top.linkTo(p1.parent.top)
        p1.end.linkTo(p1.parent.end, margin = 16.dp)
        // Width spans the space between the two links, leaving a 16 dp inset on each side.
        p1.width = Dimension.fillToConstraints
    }
}
