/*
 * Composes the location destination by wiring a Koin-provided LocationViewModel, the navController
 * and the shared AppNavigationViewModel into LocationScreen; the two shared objects come from the
 * constructor and are the same on every composition.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.home.location.LocationScreen
import com.solnerio.android.ui.screens.home.location.LocationViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class LocationContent(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Requested on every recomposition, but koinViewModel returns the same instance for as
        // long as this back stack entry's ViewModelStore lives.
        val locationViewModel = koinViewModel<LocationViewModel>()
        LocationScreen(
            navController = navController,
            viewModel = locationViewModel,
            appNavigationViewModel = viewModel
        )
    }

}
