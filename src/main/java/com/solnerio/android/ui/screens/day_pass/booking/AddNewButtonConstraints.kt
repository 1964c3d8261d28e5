/*
 * Positions a full-width element 40 dp below the given reference, inset 16 dp from both parent
 * edges, for use as a ConstrainScope lambda.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class AddNewButtonConstraints(private val btnAddNew: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(btnAddNew.bottom, margin = 40.dp)
            // On a 360 dp parent, this gives a width of 328 dp.
            width = Dimension.fillToConstraints
        }
    }
}
