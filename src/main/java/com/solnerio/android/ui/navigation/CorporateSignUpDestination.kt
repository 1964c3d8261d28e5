/*
 * Adds the corporate sign-up screen to the navigation graph, wiring it to the shared controller
 * and to the app-wide navigation ViewModel that the caller passes in.
 */
package com.solnerio.android.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.solnerio.android.ui.screens.onboarding.flex_board.CorporateSignUpScreen
import com.solnerio.android.ui.screens.onboarding.flex_board.CorporateSignUpViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.CorporateSignUpDestination(
    navController: NavHostController,
    viewModel: AppNavigationViewModel
) {
    composable<CorporateSignUp> {
        // This is resolved inside the destination, so Koin scopes the ViewModel to this back stack
        // entry and it survives recomposition.
        val corporateSignUpViewModel = koinViewModel<CorporateSignUpViewModel>()
        CorporateSignUpScreen(
            navController, corporateSignUpViewModel, viewModel
        )
    }
}
