/*
 * Constraint block for the element between errorIcon and retryBtn: it starts 16 dp after the
 * icon's end, stops 16 dp before the button's start, and lines up with the icon's top and bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ShowHorizontalErrorRetryConstraint(
    private val errorIcon: ConstrainedLayoutReference,
    private val retryBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(anchor = errorIcon.end, margin = 16.dp)
            top.linkTo(anchor = errorIcon.top)
            bottom.linkTo(anchor = errorIcon.bottom)
            end.linkTo(anchor = retryBtn.start, margin = 16.dp)
            // fillToConstraints sets the width to the space left between those two links, so a
            // wider icon or button makes this element narrower.
            width = Dimension.fillToConstraints
        }
    }
}
