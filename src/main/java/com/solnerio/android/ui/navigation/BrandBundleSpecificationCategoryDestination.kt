/*
 * Opens the bundle specification screen in its category form: totalVisits, price and categoryId
 * are read as strings from the back stack entry and passed through, with enterpriseId fixed to
 * null so the screen is keyed by category.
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

class BrandBundleSpecificationCategoryDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // koinViewModel resolves against the current ViewModelStoreOwner, which inside a NavHost
        // is this back stack entry, so the instance survives recomposition and is cleared when the
        // entry leaves the stack.
        val brandBundleSpecificationViewModel = koinViewModel<BrandBundleSpecificationViewModel>()
        val totalVisits = backStackEntry.arguments?.getString("totalVisits")
        val price = backStackEntry.arguments?.getString("price")
        val categoryId = backStackEntry.arguments?.getString("categoryId")
        BrandBundleSpecificationScreen(
            navController = navController,
            viewModel = brandBundleSpecificationViewModel,
            appNavigationViewModel = viewModel,
            totalVisits = totalVisits!!,
            price = price!!,
            categoryId = categoryId!!,
            enterpriseId = null
        )
    }
}
