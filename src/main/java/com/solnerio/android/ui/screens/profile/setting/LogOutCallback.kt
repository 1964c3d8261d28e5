/*
 * Runs the logout cleanup as a no-argument function, calling these in order: clear preferences
 * with a callback that ignores the result, delete all app data, log out weUser, then navigate to
 * the "LoginScreen" route.
 */
package com.solnerio.android.ui.screens.profile.setting

import androidx.navigation.NavController

import com.solnerio.android.ui.screens.other.AppNavigationViewModel

class LogOutCallback(
    private val viewModel: SettingViewModel,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        viewModel.clearPreferenceData(callback = PreferenceClearedCallback)
        viewModel.deleteAllAppData()
        appNavigationViewModel.weUser.logout()
        navController.navigate("LoginScreen")
    }
}
