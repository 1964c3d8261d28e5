package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.solnerio.android.ui.navigation.pojo.SpaceDetail
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.space.detail.SpaceDetailScreen
import com.solnerio.android.ui.screens.space.detail.SpaceDetailViewModel
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

internal class SpaceDetailContent(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Decodes the entry's arguments into the serializable SpaceDetail route; it fails if they
        // don't match, and because it runs first, a bad route throws before any view model is
        // resolved.
        val spaceDetail = backStackEntry.toRoute<SpaceDetail>()
        // Resolve the screen's view model through Koin for the current store owner
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = defaultExtras(viewModelStoreOwner)
        val scope = currentKoinScope()
        // Keyed by class in the owner's store; spaceDetail goes to the screen rather than into
        // Koin parameters, so the view model is built without it.
        val spaceDetailViewModel = resolveViewModel(
            SpaceDetailViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            extras,
            null,
            scope,
            null
        )
        SpaceDetailScreen(
            navController = navController,
            data = spaceDetail,
            viewModel = spaceDetailViewModel,
            appNavigationViewModel = viewModel
        )
    }

}
