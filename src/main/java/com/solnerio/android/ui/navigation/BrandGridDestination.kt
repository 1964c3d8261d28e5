/*
 * Shows the brand grid screen with a Koin-provided BrandGridViewModel, the shared navigation
 * controller and the app navigation ViewModel; no route arguments are read from the back stack
 * entry.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands.BrandGridScreen.BrandGridScreen
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands.BrandGridScreen.BrandGridViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

class BrandGridDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Scoped to the current ViewModelStoreOwner, so one instance serves this screen while its
        // entry stays on the back stack.
        val brandGridViewModel = koinViewModel<BrandGridViewModel>()
        BrandGridScreen(
            controller = navController,
            viewModel = brandGridViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
