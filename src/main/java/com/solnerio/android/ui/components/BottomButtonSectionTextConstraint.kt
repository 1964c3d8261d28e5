/*
 * Constrains a text element below the bottom of a divider reference given at construction. The
 * text is inset 16dp from both parent sides and 24dp from the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BottomButtonSectionTextConstraint(
    private val topDivider: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(text: ConstrainScope) {
        text.apply {
            top.linkTo(topDivider.bottom)
            end.linkTo(parent.end, margin = 16.dp)
            start.linkTo(parent.start, margin = 16.dp)
            // With both top and bottom linked, the text is held between the divider and the bottom
            // margin instead of being bounded on one side only.
            bottom.linkTo(parent.bottom, margin = 24.dp)
            // The width fills the space left between the two 16dp insets, so it shrinks as the
            // parent narrows.
            width = Dimension.fillToConstraints
        }
    }
}
