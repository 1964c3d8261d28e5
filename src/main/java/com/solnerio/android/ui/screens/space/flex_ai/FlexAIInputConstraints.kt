/*
 * ConstraintLayout block that stretches an element across the parent's full width and sets its
 * bottom against the top of the given input reference, so the element sits directly above that
 * input.
 */
package com.solnerio.android.ui.screens.space.flex_ai

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FlexAIInputConstraints(  private val input: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(input.top)
        // fillToConstraints makes the width equal the start-to-end span, which here is the
        // parent's width.
        constrainAs.width = Dimension.fillToConstraints
    }
}
