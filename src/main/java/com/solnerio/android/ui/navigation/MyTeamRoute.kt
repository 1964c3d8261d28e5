/*
 * Shows the team screen with a Koin-supplied MyTeamViewModel plus the shared navigation view model
 * given at construction.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.myteam.MyTeamScreen
import com.solnerio.android.ui.screens.profile.myteam.MyTeamViewModel
import org.koin.compose.viewmodel.koinViewModel

class MyTeamRoute(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val viewModel: MyTeamViewModel = koinViewModel()
        // The local viewModel shadows the property, so this.viewModel is needed to reach the
        // AppNavigationViewModel; the arguments are positional, so their order must match
        // MyTeamScreen's parameters.
        MyTeamScreen(navController, viewModel, this.viewModel)
    }
}
