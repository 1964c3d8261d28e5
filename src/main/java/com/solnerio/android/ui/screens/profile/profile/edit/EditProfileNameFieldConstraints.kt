/*
 * Places an element 8 dp below the referenced name text field, aligned with its start. Only start
 * and top are constrained, and no width or height is set here.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EditProfileNameFieldConstraints(
    private val nameTextField: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(nameTextField.start)
            top.linkTo(nameTextField.bottom, margin = 8.dp)
        }
    }
}
