/*
 * Places an element 8dp below textGetVisit and stretches it between the parent's edges, leaving a
 * 22dp inset on each side.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * links for textGetVisit const layout
 *
 */
class TextGetVisitLinks(private val textGetVisit: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 22.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 22.dp)
        constrainAs.top.linkTo(textGetVisit.bottom, margin = 8.dp)
        // The width fills the space between the two links minus both margins, so in a 360dp parent
        // it is 360 - 22 - 22 = 316dp.
        constrainAs.width = Dimension.fillToConstraints
    }
}
