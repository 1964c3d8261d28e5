/*
 * Lays out an element on the same row as txtEmail. It starts 18dp in from imageUser's start and
 * ends 16dp before the parent's end.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EmailConstraints(
    private val imageUser: ConstrainedLayoutReference,
    private val txtEmail: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(imageUser.start, margin = 18.dp)
        // Linking both top and bottom to txtEmail centres this element vertically on it.
        constrainAs.top.linkTo(txtEmail.top)
        constrainAs.bottom.linkTo(txtEmail.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        // fillToConstraints makes the width equal to the space between the start and end links.
        constrainAs.width = Dimension.fillToConstraints
    }
}
