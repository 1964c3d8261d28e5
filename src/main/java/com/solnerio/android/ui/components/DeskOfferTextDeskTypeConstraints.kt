/*
 * Constraint block that aligns the element's start with textDeskType, 12dp below it, and links its
 * end to the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeskOfferTextDeskTypeConstraints(
    private val textDeskType: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(textDeskType.start)
            top.linkTo(textDeskType.bottom, margin = 12.dp)
            end.linkTo(parent.end)
            // The width fills from textDeskType's start to the parent's end, so the element cannot
            // reach past the parent's end edge.
            width = Dimension.fillToConstraints
        }
    }
}
