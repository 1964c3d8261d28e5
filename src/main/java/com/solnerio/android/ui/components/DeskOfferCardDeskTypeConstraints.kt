/*
 * Places an element 12 dp below textDeskType, spanning from textDeskType's start to the parent's
 * end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeskOfferCardDeskTypeConstraints(
    private val textDeskType: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(textDeskType.start)
        top.linkTo(textDeskType.bottom, margin = 12.dp)
        end.linkTo(parent.end)
        // Filling the constraint span keeps wide content from running past the parent's end.
        width = Dimension.fillToConstraints
    }
}
