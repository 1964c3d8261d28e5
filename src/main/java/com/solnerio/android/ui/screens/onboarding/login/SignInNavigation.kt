/*
 * After sign-in, either returns to the previous destination or moves forward to the location fetch
 * route.
 */
package com.solnerio.android.ui.screens.onboarding.login

import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel

suspend fun handleSignInNavigation(
    appNavigationViewModel: AppNavigationViewModel,
    navController: NavController
) {
    // A flag value of 1 pops the back stack and returns early.
    if (appNavigationViewModel.preserveNavigation == 1) {
        navController.popBackStack()
        return
    }
    navController.navigate("LocationFetchScreen")
}
