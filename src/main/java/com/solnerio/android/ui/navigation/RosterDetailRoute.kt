/*
 * Opens one roster's detail: takes the roster id from the entry's arguments, pairs it with a
 * Koin-resolved RosterDetailViewModel and the shared navigation view model, and hands all of them
 * to RosterDetailScreen.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.roster.detail.RosterDetailScreen
import com.solnerio.android.ui.screens.profile.roster.detail.RosterDetailViewModel
import org.koin.compose.viewmodel.koinViewModel

class RosterDetailRoute(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val args = backStackEntry.arguments
        // Needs a rosterId string argument: with no arguments or no such key, !! throws
        // NullPointerException; an entry carrying rosterId "7" passes "7" on.
        val rosterId = args?.getString("rosterId")!!

        val rosterDetailViewModel: RosterDetailViewModel = koinViewModel()

        RosterDetailScreen(
            navController = navController,
            rosterId = rosterId,
            viewModel = rosterDetailViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
