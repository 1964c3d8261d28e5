/*
 * Places an element 16dp from the parent's start and 24dp below txtContactNo, with its bottom
 * linked to the parent.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ContactNoFooterConstraints(
    private val txtContactNo: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        constrainAs.top.linkTo(txtContactNo.bottom, margin = 24.dp)
        // With both top and bottom linked, the element is positioned between txtContactNo and the
        // point 32dp above the parent's bottom.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 32.dp)
    }
}
