/*
 * ConstraintLayout block, shared as a single object, that stretches an element across the parent's
 * full width and pins its bottom to the parent's bottom edge.
 */
package com.solnerio.android.ui.screens.space.flex_ai

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object FlexAIParentBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.width = Dimension.fillToConstraints
    }
}
