/*
 * Stretches a composable across the parent's width and places it between a point 24 dp below
 * textVisitTitle and a point 24 dp above the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ShowDialogTextConstraints(
    private val textVisitTitle: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(textVisitTitle.bottom, margin = 24.dp)
            // With both top and bottom linked, the element is placed between those two anchors.
            bottom.linkTo(parent.bottom, margin = 24.dp)
            width = Dimension.fillToConstraints
        }
    }
}
