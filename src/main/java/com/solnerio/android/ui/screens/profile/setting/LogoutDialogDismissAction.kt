/*
 * Calls onLogoutDialogToggleChanged on the view model as a no-argument action.
 */
package com.solnerio.android.ui.screens.profile.setting

class LogoutDialogDismissAction(private val viewModel: SettingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onLogoutDialogToggleChanged()
    }
}
