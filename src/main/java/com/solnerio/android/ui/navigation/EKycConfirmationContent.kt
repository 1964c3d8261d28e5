/*
 * Composes the e-KYC confirmation destination by pairing a Koin-provided EKycConfirmationViewModel
 * with the navController and AppNavigationViewModel supplied once at construction, so each
 * composition of this destination reuses those two shared objects.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.confirmation.EKycConfirmationScreen
import com.solnerio.android.ui.screens.profile.e_kyc.confirmation.EKycConfirmationViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class EKycConfirmationContent(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // koinViewModel scopes the instance to the current ViewModelStoreOwner, here the back
        // stack entry, so the same ViewModel survives recomposition.
        val eKycConfirmationViewModel = koinViewModel<EKycConfirmationViewModel>()
        EKycConfirmationScreen(
            navController = navController,
            viewModel = eKycConfirmationViewModel,
            appNavigationViewModel = viewModel
        )
    }

}
