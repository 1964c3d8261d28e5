/*
 * Places an element full width across the parent, 16dp below the referenced button and pinned to
 * the parent bottom, so its wrap-content height sits centred between those two edges.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ActionButtonConstraints(private val btnAction: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(btnAction.bottom, margin = 16.dp)
            // Spans parent start to end, since both horizontal sides are linked.
            width = Dimension.fillToConstraints
        }
    }
}
