/*
 * Places an element 12 dp below the given reference, aligned to its start and stretched to 16 dp
 * before the parent's end.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class InputEmailConstraints(private val inputEmail: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(inputEmail.start)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(inputEmail.bottom, margin = 12.dp)
            // The width is whatever lies between those two edges, not the reference's own width.
            width = Dimension.fillToConstraints
        }
    }
}
