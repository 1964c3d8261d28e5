/*
 * Constraint block, passable to constrainAs as a function object, that places a fixed 70 by 16 dp
 * element under textDescription.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DeskOfferDescriptionConstraint(
    private val textDescription: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(textDescription.start)
            // The 16 dp gap separates it from textDescription, and their start edges stay aligned.
            top.linkTo(anchor = textDescription.bottom, margin = 16.dp)
            height = Dimension.value(16.dp)
            width = Dimension.value(70.dp)
        }
    }
}
