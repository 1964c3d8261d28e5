/*
 * Adapts the view model to a String callback by passing each new name on unchanged.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

class EditProfileNameChangedHandler(private val viewModel: EditProfileViewModel) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.onNameChanged(name)
    }
}
