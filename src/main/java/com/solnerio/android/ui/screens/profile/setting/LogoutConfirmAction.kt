/*
 * Confirms logout by handing viewModel.logOutUser a LogOutCallback built from the same view model,
 * navigation view model and controller, so cleanup and navigation run only when logOutUser invokes
 * it.
 */
package com.solnerio.android.ui.screens.profile.setting

import androidx.navigation.NavController

import com.solnerio.android.ui.screens.other.AppNavigationViewModel

class LogoutConfirmAction(
    private val viewModel: SettingViewModel,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        viewModel.logOutUser(
            onLogOut = LogOutCallback(viewModel, appNavigationViewModel, navController)
        )
    }
}
