package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DesignationCardDividerConstraints(
    private val textPhone: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)

        top.linkTo(anchor = textPhone.bottom, margin = 16.dp)
        // fillToConstraints makes the width the span between the start and end links rather than
        // the line's own measured width.
        width = Dimension.fillToConstraints
    }
}
