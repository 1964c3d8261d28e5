/*
 * Renders the space map for a locality taken from the route. It passes that locality, a fixed
 * false, the nav controller, a Koin-resolved SpaceMapViewModel and the shared
 * AppNavigationViewModel to SpaceMapScreen.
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

class SpaceMapByLocalityDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // There is no !! here, so if the argument bundle or the localityName key is missing, null
        // reaches SpaceMapScreen instead of crashing.
        val localityName = backStackEntry.arguments?.getString("localityName")
        SpaceMapScreen(
            localityName,
            false,
            navController,
            koinViewModel<SpaceMapViewModel>(),
            viewModel
        )
    }

}
