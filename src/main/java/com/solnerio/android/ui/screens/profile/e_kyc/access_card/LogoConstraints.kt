package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class LogoConstraints(
    private val icSolneRioLogo: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // Placed 25dp below icSolneRioLogo. Start and end on the parent centre this fixed 90×90dp
        // square horizontally.
        constrainAs.top.linkTo(icSolneRioLogo.bottom, margin = 25.dp)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.value(90.dp)
        constrainAs.height = Dimension.value(90.dp)
    }
}
