/*
 * Constraint block that puts an element 24 dp under the given text reference and stretches it
 * between the parent's start and end edges.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class AccessCardBelowTitleConstraintB(
    private val txtAccessCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(txtAccessCard.bottom, margin = 24.dp)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Without fillToConstraints the start and end links would only centre the element, not
        // size it.
        constrainAs.width = Dimension.fillToConstraints
    }
}
