package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.myteam.MyTeamScreen
import com.solnerio.android.ui.screens.profile.myteam.MyTeamViewModel
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * Destination for MyTeamScreen; the shared AppNavigationViewModel comes from the constructor,
 * while MyTeamViewModel is resolved here for each destination.
 */
class MyTeamRoute(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @OptIn(KoinInternalApi::class)
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Throws IllegalStateException when composed without a ViewModelStoreOwner.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = defaultExtras(owner)
        val scope = currentKoinScope()
        val viewModel: MyTeamViewModel =
            resolveViewModel(MyTeamViewModel::class, owner.viewModelStore, null, extras, null, scope, null)
        // The local `viewModel` shadows the property, so `this.viewModel` is what passes the
        // shared AppNavigationViewModel.
        MyTeamScreen(navController, viewModel, this.viewModel)
    }
}
