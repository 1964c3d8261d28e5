/*
 * Shows popular locations in a city by combining a PopularLocationsViewModel resolved from Koin
 * with the shared AppNavigationViewModel and the controller, all supplied to
 * PopularLocationsScreen by name.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.home.popular_location_in_city.PopularLocationsScreen
import com.solnerio.android.ui.screens.home.popular_location_in_city.PopularLocationsViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

class PopularLocationsRoute(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Named differently from the viewModel property, so that property, the app-wide navigation
        // view model, stays reachable without a this prefix.
        val popularLocationsViewModel: PopularLocationsViewModel = koinViewModel()
        PopularLocationsScreen(
            navController = navController,
            viewModel = popularLocationsViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
