/*
 * Places an element 16dp from the parent's start and 36dp below the bottom of imageUser.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PhotoConstraints(
    private val imageUser: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        // No end or size is set, so the element keeps its own measured size.
        constrainAs.top.linkTo(imageUser.bottom, margin = 36.dp)
    }
}
