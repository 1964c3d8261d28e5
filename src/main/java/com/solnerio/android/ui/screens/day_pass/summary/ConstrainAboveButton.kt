/*
 * Supplies ConstraintLayout constraints as a reusable lambda, passed where a constrainAs block is
 * expected, for content that sits above a referenced button with 16dp side insets.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Fills the space between the parent's top and the button's top.
 */
private class ConstrainAboveButton(
    private val btn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, 16.dp)
            top.linkTo(parent.top)
            end.linkTo(parent.end, 16.dp)
            bottom.linkTo(btn.top)
            // fillToConstraints makes the size follow the anchors, so the height shrinks as the
            // button's top rises; wrap content would only center it between them.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
