/*
 * Forwards each changed email string unchanged to the view model's onEmailChanged.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

internal class EmailChange(
    private val viewModel: EditProfileViewModel
) : (String) -> Unit {
    override fun invoke(email: String) {
        viewModel.onEmailChanged(email)
    }
}
