/*
 * Constraint block that places an element below the given title reference, spanning the parent's
 * width, for use where a (ConstrainScope) -> Unit lambda is expected.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class AccessCardBelowTitleConstraintA(
    private val txtAccessCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(txtAccessCard.bottom, margin = 24.dp)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The width stretches between the start and end links to the parent rather than wrapping
        // its content.
        constrainAs.width = Dimension.fillToConstraints
    }
}
