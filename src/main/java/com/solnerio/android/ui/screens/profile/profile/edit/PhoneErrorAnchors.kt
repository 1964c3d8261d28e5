/*
 * Aligns an element with the start of phoneTextFields, beneath it, with a top gap that follows the
 * view model's phone validation state.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PhoneErrorAnchors(
    private val phoneTextFields: ConstrainedLayoutReference,
    private val viewModel: EditProfileViewModel
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(anchor = phoneTextFields.start)
        // The gap is 17 dp when isValidPhoneState reports an error and 36 dp otherwise, read again
        // on every call.
        constrainScope.top.linkTo(
            anchor = phoneTextFields.bottom,
            margin = (if (viewModel.isValidPhoneState.value.isError) 17 else 36).dp
        )
    }
}
