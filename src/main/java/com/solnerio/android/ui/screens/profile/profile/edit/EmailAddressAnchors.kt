package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class EmailAddressAnchors(
    private val textEmailAddress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(anchor = textEmailAddress.start)
        p1.end.linkTo(anchor = p1.parent.end, margin = 16.dp)
        p1.top.linkTo(anchor = textEmailAddress.bottom, margin = 12.dp)
        // The width runs from the label's start to 16dp before the parent's end, so it grows with
        // the screen width.
        p1.width = Dimension.fillToConstraints
    }
}
