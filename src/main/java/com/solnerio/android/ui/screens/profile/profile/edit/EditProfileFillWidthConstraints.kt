/*
 * Pins an element to the parent's bottom edge, inset 16 dp from start, end and bottom, and is
 * shared as one object.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object EditProfileFillWidthConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            bottom.linkTo(parent.bottom, margin = 16.dp)
            // The width spans the gap between both anchors, so it comes to the parent width minus
            // 32 dp.
            width = Dimension.fillToConstraints
        }
    }
}
