/*
 * Constrains the mobile number text. Its start sits 18 dp in from the photo's start, it lines up
 * vertically with the contact-number label, and it reaches to 16 dp before the parent's end.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MobileNumberConstraint(
    private val imageUser: ConstrainedLayoutReference,
    private val txtContactNo: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(imageUser.start, 18.dp)
        constrainAs.top.linkTo(txtContactNo.top)
        constrainAs.bottom.linkTo(txtContactNo.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
        // The width spans exactly between the start and end links, so longer text wraps inside
        // that space.
        constrainAs.width = Dimension.fillToConstraints
    }

}
