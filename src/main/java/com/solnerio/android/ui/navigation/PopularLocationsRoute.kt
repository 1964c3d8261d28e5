package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.home.popular_location_in_city.PopularLocationsScreen
import com.solnerio.android.ui.screens.home.popular_location_in_city.PopularLocationsViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * Destination for PopularLocationsScreen; it pairs its own ViewModel with the shared
 * AppNavigationViewModel, which is passed as rootViewModel.
 */
class PopularLocationsRoute(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @OptIn(KoinInternalApi::class)
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Throws IllegalStateException when no ViewModelStoreOwner is provided; the ViewModel
        // needs that store to be scoped.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = defaultExtras(owner)
        val scope = currentKoinScope()
        // The same class in the same store yields the same instance, so recomposition does not
        // recreate this ViewModel.
        val popularLocationsViewModel: PopularLocationsViewModel =
            resolveViewModel(PopularLocationsViewModel::class, owner.viewModelStore, null, extras, null, scope, null)
        PopularLocationsScreen(
            navController = navController,
            viewModel = popularLocationsViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
