/*
 * Adds the manual check-in screen to the navigation graph, keyed by the ManualCheckInNav route
 * type whose properties carry the screen's input.
 */
package com.solnerio.android.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.solnerio.android.ui.navigation.pojo.ManualCheckInNav
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.shared.check_in.manual_check_in.ManualCheckInScreen
import com.solnerio.android.ui.screens.shared.check_in.manual_check_in.ManualCheckInViewModel
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.ManualCheckInDestination(
    navController: NavHostController,
    viewModel: AppNavigationViewModel
) {
    composable<ManualCheckInNav> { backStackEntry ->
        val manualCheckInViewModel = koinViewModel<ManualCheckInViewModel>()
        // toRoute rebuilds the ManualCheckInNav object from this entry's arguments, so the screen
        // receives the values the caller navigated with.
        val nav = backStackEntry.toRoute<ManualCheckInNav>()
        ManualCheckInScreen(navController, nav, manualCheckInViewModel, viewModel)
    }
}
