/*
 * Stacks a fixed 85 by 16dp element 3dp below the duration label, sharing its start edge.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints relative to TextLabelDuration.
 */
class TextLabelDurationConstraints(private val textLabelDuration: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // With no end link, the fixed width extends rightward from the label's start, whatever
            // the label's own width is.
            start.linkTo(textLabelDuration.start)
            top.linkTo(textLabelDuration.bottom, margin = 3.dp)
            width = Dimension.value(85.dp)
            height = Dimension.value(16.dp)
        }
    }
}
