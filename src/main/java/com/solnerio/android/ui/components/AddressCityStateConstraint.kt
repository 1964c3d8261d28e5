package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AddressCityStateConstraint(private val textAddressCityState: ConstrainedLayoutReference) :
        (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.top.linkTo(textAddressCityState.bottom, margin = 12.dp)
        p1.end.linkTo(p1.parent.end)
        // Width spans the parent between start and end, and the view sits 12 dp below
        // textAddressCityState.
        p1.width = Dimension.fillToConstraints
    }
}
