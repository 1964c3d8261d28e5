/*
 * Stretches an element across the full parent width, 24dp below textCaption; fillToConstraints
 * makes the width the space between the start and end links rather than its content width.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextNavigateNextFillConstraints(
    private val textCaption: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(textCaption.bottom, 24.dp)
            width = Dimension.fillToConstraints
        }
    }
}
