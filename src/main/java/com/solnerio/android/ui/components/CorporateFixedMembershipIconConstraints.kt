/*
 * Places an element after iconLocation's end, top-aligned with it, stretching to 16dp short of the
 * parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CorporateFixedMembershipIconConstraints(private val iconLocation: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(anchor = iconLocation.end)
        it.top.linkTo(anchor = iconLocation.top)
        it.end.linkTo(anchor = it.parent.end, margin = 16.dp)
        // The width is the span between iconLocation's end and that margin, so wider content must
        // fit inside it.
        it.width = Dimension.fillToConstraints
    }
}
