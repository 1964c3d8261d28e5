/*
 * Shows the location fetch screen, wiring a Koin-provided LocationFetchViewModel to the shared
 * navigation controller and app navigation ViewModel; it takes nothing from the back stack entry.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.home.location.LocationFetchScreen
import com.solnerio.android.ui.screens.home.location.LocationFetchViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

class LocationFetchDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Resolved per back stack entry through Koin, so a new ViewModel is created when the
        // screen is reached again after being popped.
        val locationFetchViewModel = koinViewModel<LocationFetchViewModel>()
        LocationFetchScreen(
            navController = navController,
            viewModel = locationFetchViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
