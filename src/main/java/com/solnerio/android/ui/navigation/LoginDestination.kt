/*
 * Adds the login screen to the navigation graph under the Login route type, giving it the shared
 * controller, the caller's app navigation ViewModel and a login ViewModel resolved from Koin.
 */
package com.solnerio.android.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.solnerio.android.ui.screens.onboarding.login.LoginScreen
import com.solnerio.android.ui.screens.onboarding.login.LoginViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.LoginDestination(
    navController: NavHostController, viewModel: AppNavigationViewModel
) {
    composable<Login> {
        val loginViewModel = koinViewModel<LoginViewModel>()
        LoginScreen(navController, loginViewModel, viewModel)
    }
}
