/*
 * Places an element 16dp below textPlusGst and stretches it across the parent, leaving a 16dp
 * inset on each side.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * links for textPlusGst const layout
 *
 */
class TextPlusGstLinks(private val textPlusGst: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        constrainAs.top.linkTo(textPlusGst.bottom, margin = 16.dp)
        // The width fills the space between the two links minus both margins, so in a 360dp parent
        // it is 360 - 16 - 16 = 328dp.
        constrainAs.width = Dimension.fillToConstraints
    }
}
