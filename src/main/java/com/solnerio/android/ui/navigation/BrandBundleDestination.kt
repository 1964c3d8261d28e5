/*
 * Shows the brand bundle screen for one route, passing it the integer "type" argument from the
 * back stack entry plus the shared controller and navigation ViewModel.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands.BrandBundleScreen
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands.BrandBundleViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

class BrandBundleDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val brandBundleViewModel = koinViewModel<BrandBundleViewModel>()
        // Bundle.getInt yields 0 for a missing key, so type is null only when the entry carries no
        // arguments bundle at all; then the !! below throws.
        val type = backStackEntry.arguments?.getInt("type")
        BrandBundleScreen(
            navController = navController,
            viewModel = brandBundleViewModel,
            membershipType = type!!,
            appNavigationViewModel = viewModel
        )
    }
}
