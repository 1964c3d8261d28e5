/*
 * Shows the roster list screen, wiring RosterScreen to a Koin-resolved RosterViewModel, the host's
 * navigation controller and the app-wide navigation view model received at construction.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.roster.roster.RosterScreen
import com.solnerio.android.ui.screens.profile.roster.roster.RosterViewModel
import org.koin.compose.viewmodel.koinViewModel

class RosterRoute(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Resolved inside the composable because Koin's Compose lookup needs the current
        // composition's view model store owner, which the constructor cannot reach.
        val rosterViewModel: RosterViewModel = koinViewModel()
        RosterScreen(
            navController = navController,
            viewModel = rosterViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
