/*
 * Passes each changed phone number string straight to the view model's onPhoneNumberChanged.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

internal class PhoneNumberChange(
    private val viewModel: EditProfileViewModel
) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        viewModel.onPhoneNumberChanged(phoneNumber)
    }
}
