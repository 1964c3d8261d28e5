/*
 * Renders the space map with no locality. Named arguments set openListView to false and supply the
 * nav controller, a Koin-resolved SpaceMapViewModel and the shared AppNavigationViewModel.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.map.SpaceMapScreen
import com.solnerio.android.ui.screens.map.SpaceMapViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

class SpaceMapDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    /**
     * Nothing is read from backStackEntry, so this route needs no arguments and shows the same map
     * for every entry.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The first parameter (locality name) is left at its default.
        SpaceMapScreen(
            openListView = false,
            navController = navController,
            viewModel = koinViewModel<SpaceMapViewModel>(),
            appNavigationViewModel = viewModel
        )
    }

}
