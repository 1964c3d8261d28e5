/*
 * Opens the bundle specification screen in its enterprise form: totalVisits, price and
 * enterpriseId come from the back stack entry's string arguments, and categoryId is passed as
 * null.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification.BrandBundleSpecificationScreen
import com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification.BrandBundleSpecificationViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

class BrandBundleSpecificationEnterpriseDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val brandBundleSpecificationViewModel = koinViewModel<BrandBundleSpecificationViewModel>()
        // getString returns null for a missing key or a missing arguments bundle, so every route
        // here must carry all three values; any absent one makes its !! below throw a
        // NullPointerException.
        val totalVisits = backStackEntry.arguments?.getString("totalVisits")
        val price = backStackEntry.arguments?.getString("price")
        val enterpriseId = backStackEntry.arguments?.getString("enterpriseId")
        BrandBundleSpecificationScreen(
            navController = navController,
            viewModel = brandBundleSpecificationViewModel,
            appNavigationViewModel = viewModel,
            totalVisits = totalVisits!!,
            price = price!!,
            categoryId = null,
            enterpriseId = enterpriseId!!
        )
    }
}
