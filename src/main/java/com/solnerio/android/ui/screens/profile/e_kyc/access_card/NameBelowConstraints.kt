/*
 * Places an element 16dp from the parent's start and 24dp below the bottom of txtName.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NameBelowConstraints(
    private val txtName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        // Only start and top are linked, so the size comes from the element's own content.
        constrainAs.top.linkTo(txtName.bottom, margin = 24.dp)
    }
}
