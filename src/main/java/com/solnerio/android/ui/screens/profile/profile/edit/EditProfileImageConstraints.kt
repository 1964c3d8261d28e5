/*
 * Places an element 16 dp after the end of the referenced profile image, linking its top and
 * bottom to the image's edges.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EditProfileImageConstraints(
    private val profileImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(profileImage.top)
            start.linkTo(profileImage.end, margin = 16.dp)
            // Because top and bottom are both linked, the element is vertically centred on the
            // image.
            bottom.linkTo(profileImage.bottom)
        }
    }
}
