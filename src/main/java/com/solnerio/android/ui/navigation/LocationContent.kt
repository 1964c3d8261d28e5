package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.home.location.LocationScreen
import com.solnerio.android.ui.screens.home.location.LocationViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

internal class LocationContent(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Resolve the screen's view model through Koin for the current store owner
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = defaultExtras(viewModelStoreOwner)
        val scope = currentKoinScope()
        // Cached in the owner's store under a class-based key, so recompositions reuse it; with no
        // qualifier or parameters, Koin's default definition for LocationViewModel is used.
        val locationViewModel = resolveViewModel(
            LocationViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            extras,
            null,
            scope,
            null
        )
        // navController and appNavigationViewModel come from the constructor and are passed
        // through unchanged.
        LocationScreen(
            navController = navController,
            viewModel = locationViewModel,
            appNavigationViewModel = viewModel
        )
    }

}
