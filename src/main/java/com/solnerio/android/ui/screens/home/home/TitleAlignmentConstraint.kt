/*
 * Places the spaces list below the title: its top sits 8 dp under the title's bottom, and it is
 * linked to the parent's start and end.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleAlignmentConstraint(
    private val textTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(state: ConstrainScope) {
        state.apply {
            start.linkTo(parent.start)
            top.linkTo(textTitle.bottom, margin = 8.dp)
            end.linkTo(parent.end)
            // fillToConstraints makes the width equal the span between the start and end links, so
            // the row fills the parent's width.
            width = Dimension.fillToConstraints
        }
    }
}
