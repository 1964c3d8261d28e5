/*
 * Constraint block that places a fixed 40 dp square 24 dp from the parent's start and 32 dp from
 * its top.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object SpaceDetailIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 24.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 32.dp)
        // End and bottom are left unlinked, so the two margins alone set its position.
        constrainAs.width = Dimension.value(40.dp)
        constrainAs.height = Dimension.value(40.dp)
    }
}
