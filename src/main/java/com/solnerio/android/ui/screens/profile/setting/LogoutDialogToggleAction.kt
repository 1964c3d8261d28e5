/*
 * Wraps onLogoutDialogToggleChanged on the view model as a no-argument click action.
 */
package com.solnerio.android.ui.screens.profile.setting

class LogoutDialogToggleAction(private val viewModel: SettingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onLogoutDialogToggleChanged()
    }
}
