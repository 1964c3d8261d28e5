package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.home.location.LocationFetchScreen
import com.solnerio.android.ui.screens.home.location.LocationFetchViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * Builds the location fetch screen for a nav graph entry. It takes no route arguments, only the
 * shared controller and navigation view model.
 */
class LocationFetchDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Resolve the screen's view model from Koin, scoped to the current ViewModelStoreOwner
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // One instance per class lives in the owner's store, so the screen keeps its view model
        // across recompositions.
        val locationFetchViewModel = resolveViewModel(
            LocationFetchViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            defaultExtras(viewModelStoreOwner),
            null,
            currentKoinScope(),
            null
        )
        LocationFetchScreen(
            navController = navController,
            viewModel = locationFetchViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
