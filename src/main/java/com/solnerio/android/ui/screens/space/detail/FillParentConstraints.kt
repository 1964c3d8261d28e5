package com.solnerio.android.ui.screens.space.detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Constraints pinning the content to the parent's bottom, spanning its full width. */
private object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // Width spans exactly from parent start to end; with no top link, height follows the
            // content.
            width = Dimension.fillToConstraints
        }
    }
}
