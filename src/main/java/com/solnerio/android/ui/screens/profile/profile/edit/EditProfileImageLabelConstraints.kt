/*
 * Places an element 24 dp below the referenced profile image, with its start aligned to the
 * image's start. Width and height are not set, so they keep their defaults.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EditProfileImageLabelConstraints(
    private val profileImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(profileImage.start)
            top.linkTo(profileImage.bottom, margin = 24.dp)
        }
    }
}
