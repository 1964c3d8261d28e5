/*
 * Lays out an element on the same row as txtName. It starts 18dp in from imageUser's start and
 * stretches to 16dp before the parent's end.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NameConstraints(
    private val imageUser: ConstrainedLayoutReference,
    private val txtName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(imageUser.start, margin = 18.dp)
        // Top and bottom both link to txtName, which centres this element vertically on that row.
        constrainAs.top.linkTo(txtName.top)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        constrainAs.bottom.linkTo(txtName.bottom)
        // The width fills the space between the start and end links.
        constrainAs.width = Dimension.fillToConstraints
    }
}
