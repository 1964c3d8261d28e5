/*
 * Makes a composable span the parent's full width and places it 24 dp below the iconConfirmation
 * reference, so it sits under that icon.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ShowDialogConfirmationIconConstraints(
    private val iconConfirmation: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(iconConfirmation.bottom, margin = 24.dp)
            // With start and end both linked to the parent, fillToConstraints sets the width to
            // the parent's whole width.
            width = Dimension.fillToConstraints
        }
    }
}
