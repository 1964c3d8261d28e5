package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.confirmation.EKycConfirmationScreen
import com.solnerio.android.ui.screens.profile.e_kyc.confirmation.EKycConfirmationViewModel
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * Same resolve-and-render shape as the other destinations, but reads no arguments from the back
 * stack entry.
 */
internal class EKycConfirmationContent(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Resolve the screen's view model through Koin for the current store owner
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = defaultExtras(viewModelStoreOwner)
        val scope = currentKoinScope()
        // The instance lives in the owner's ViewModelStore, so it survives recomposition and is
        // shared with any other default-key lookup of this class on the same owner.
        val eKycConfirmationViewModel = resolveViewModel(
            EKycConfirmationViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            extras,
            null,
            scope,
            null
        )
        EKycConfirmationScreen(
            navController = navController,
            viewModel = eKycConfirmationViewModel,
            appNavigationViewModel = viewModel
        )
    }

}
