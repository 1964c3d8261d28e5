/*
 * Shows the home screen with a Koin-supplied HomeViewModel, the stored NavHostController for
 * further navigation, and the shared AppNavigationViewModel; no route arguments are read from the
 * back stack entry.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.home.home.HomeScreen
import com.solnerio.android.ui.screens.home.home.HomeViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class HomeDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Resolved against the current ViewModelStoreOwner, so the same instance survives
        // recomposition.
        val model = koinViewModel<HomeViewModel>()

        HomeScreen(navController, model, viewModel)
    }
}
