/*
 * Shows the team-visit screen, handing TeamVisitScreen the navigation controller and a
 * TeamVisitViewModel resolved through Koin; nothing is read from the back stack entry.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.profile.team_visit.TeamVisitScreen
import com.solnerio.android.ui.screens.profile.team_visit.TeamVisitViewModel
import org.koin.compose.viewmodel.koinViewModel

class TeamVisitRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The declared type fixes which definition koinViewModel looks up, since it infers the
        // type from it.
        val teamVisitViewModel: TeamVisitViewModel = koinViewModel()
        TeamVisitScreen(
            navController = navController,
            viewModel = teamVisitViewModel
        )
    }
}
