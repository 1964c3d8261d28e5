/*
 * Lays out an element 28 dp below the given reference, from its start edge to 16 dp before the
 * parent's end.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class GuestDetailConstraints(private val textEnterGuestDetail: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(textEnterGuestDetail.start)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(textEnterGuestDetail.bottom, margin = 28.dp)
            // The width is that gap, so it shrinks if the reference starts further right.
            width = Dimension.fillToConstraints
        }
    }
}
