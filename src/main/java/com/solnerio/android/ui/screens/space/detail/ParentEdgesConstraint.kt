/*
 * Pins a constrained element to the parent's bottom edge and makes it span the parent's full
 * width.
 */
package com.solnerio.android.ui.screens.space.detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object ParentEdgesConstraint : (ConstrainScope) -> Unit {
    override fun invoke(bookConstraint: ConstrainScope) {
        bookConstraint.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // fillToConstraints sizes the width to the span between the start and end links set
            // above.
            width = Dimension.fillToConstraints
        }
    }
}
