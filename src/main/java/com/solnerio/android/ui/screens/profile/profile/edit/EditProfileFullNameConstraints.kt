/*
 * Places an element 12 dp below the referenced full-name element, with its start aligned to that
 * element's start and its end 16 dp short of the parent's end.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EditProfileFullNameConstraints(
    private val textFullName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(textFullName.start)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(textFullName.bottom, margin = 12.dp)
            // The element fills the space between its two horizontal anchors instead of wrapping
            // its content.
            width = Dimension.fillToConstraints
        }
    }
}
