/*
 * Shows a bundle detail summary identified by two string route arguments, membershipId and
 * transactionId, handing them with a Koin-provided ViewModel and the shared navigation objects to
 * the summary screen.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary.BundleDetailSummaryScreen
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary.BundleDetailSummaryViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

class BundleDetailSummaryDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Both ids are read before the ViewModel is resolved; a missing key makes getString return
        // null and the matching !! below throws, so every route to this destination must carry
        // both.
        val membershipId = backStackEntry.arguments?.getString("membershipId")
        val transactionId = backStackEntry.arguments?.getString("transactionId")
        val bundleDetailSummaryViewModel = koinViewModel<BundleDetailSummaryViewModel>()
        BundleDetailSummaryScreen(
            membershipId = membershipId!!,
            transactionId = transactionId!!,
            navController = navController,
            viewModel = bundleDetailSummaryViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
