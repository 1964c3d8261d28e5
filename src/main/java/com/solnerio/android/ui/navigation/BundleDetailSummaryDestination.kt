package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary.BundleDetailSummaryScreen
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary.BundleDetailSummaryViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * Builds the summary screen for one bundle, identified by membershipId and transactionId from the
 * route.
 */
class BundleDetailSummaryDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Both IDs are read as strings. If either is missing, its !! in the screen call throws
        // NullPointerException.
        val membershipId = backStackEntry.arguments?.getString("membershipId")
        val transactionId = backStackEntry.arguments?.getString("transactionId")
        // Resolve the screen's view model from Koin, scoped to the current ViewModelStoreOwner
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Cached by class in the owner's store, so recomposition reuses the instance.
        val bundleDetailSummaryViewModel = resolveViewModel(
            BundleDetailSummaryViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            defaultExtras(viewModelStoreOwner),
            null,
            currentKoinScope(),
            null
        )
        BundleDetailSummaryScreen(
            membershipId = membershipId!!,
            transactionId = transactionId!!,
            navController = navController,
            viewModel = bundleDetailSummaryViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
