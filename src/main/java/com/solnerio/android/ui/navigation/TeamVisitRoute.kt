package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.profile.team_visit.TeamVisitScreen
import com.solnerio.android.ui.screens.profile.team_visit.TeamVisitViewModel
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * Destination for TeamVisitScreen; it needs only the controller because screen state sits in
 * TeamVisitViewModel.
 */
class TeamVisitRoute(
    private val navController: NavHostController
) {
    @OptIn(KoinInternalApi::class)
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = defaultExtras(owner)
        val scope = currentKoinScope()
        // Keyed by class in the current owner's store, so recomposition returns the same instance;
        // qualifier, key and parameters are left null.
        val teamVisitViewModel: TeamVisitViewModel =
            resolveViewModel(TeamVisitViewModel::class, owner.viewModelStore, null, extras, null, scope, null)
        TeamVisitScreen(
            navController = navController,
            viewModel = teamVisitViewModel
        )
    }
}
