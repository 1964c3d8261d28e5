package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.home.location.SearchCityScreen
import com.solnerio.android.ui.screens.home.location.SearchCityViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

internal class SearchCityContent(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Resolve the screen's view model through Koin for the current store owner
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Uses the owner's default creation extras when it provides them, otherwise empty ones,
        // which Koin's factory receives when building the view model.
        val extras = defaultExtras(viewModelStoreOwner)
        val scope = currentKoinScope()
        // Stored in the owner's ViewModelStore keyed by class, so state survives recomposition; it
        // is resolved from currentKoinScope.
        val searchCityViewModel = resolveViewModel(
            SearchCityViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            extras,
            null,
            scope,
            null
        )
        SearchCityScreen(
            navController = navController,
            viewModel = searchCityViewModel,
            appNavigationViewModel = viewModel
        )
    }

}
