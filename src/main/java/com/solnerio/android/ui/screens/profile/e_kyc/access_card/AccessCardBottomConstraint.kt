/*
 * Constraint block that pins an element 48 dp above the parent's bottom edge and stretches it
 * across the parent's full width; it holds no state, so one object serves every use.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object AccessCardBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 48.dp)
        constrainAs.width = Dimension.fillToConstraints
    }
}
