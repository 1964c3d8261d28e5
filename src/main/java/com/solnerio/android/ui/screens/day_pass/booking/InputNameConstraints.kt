/*
 * Places an element 36 dp below the given reference, matching that reference's start and end edges
 * exactly.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class InputNameConstraints(private val inputName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(inputName.start)
            end.linkTo(inputName.end)
            top.linkTo(inputName.bottom, margin = 36.dp)
            // With both edges bound to the reference, the fill width copies the reference's width.
            width = Dimension.fillToConstraints
        }
    }
}
