/*
 * Places an element directly below tnc, with no gap, and stretches it edge to edge across the
 * parent.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * links for tnc const layout
 *
 */
class TncLinks(private val tnc: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(tnc.bottom)
        // With no margins on either side, fillToConstraints makes the width equal the parent's
        // width.
        constrainAs.width = Dimension.fillToConstraints
    }

}
