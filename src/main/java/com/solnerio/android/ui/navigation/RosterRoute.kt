package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.roster.roster.RosterScreen
import com.solnerio.android.ui.screens.profile.roster.roster.RosterViewModel
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * Roster destination; it hands the shared AppNavigationViewModel to the screen as rootViewModel,
 * alongside the per-destination RosterViewModel.
 */
class RosterRoute(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @OptIn(KoinInternalApi::class)
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Throws IllegalStateException when composed outside any ViewModelStoreOwner.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = defaultExtras(owner)
        val scope = currentKoinScope()
        // Resolved from the current Koin scope into the owner's store; the same store yields the
        // same instance across recompositions.
        val rosterViewModel: RosterViewModel =
            resolveViewModel(RosterViewModel::class, owner.viewModelStore, null, extras, null, scope, null)
        RosterScreen(
            navController = navController,
            viewModel = rosterViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
