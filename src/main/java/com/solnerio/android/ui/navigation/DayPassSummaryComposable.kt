/*
 * Maps a back stack entry to the day-pass summary screen. It pulls the pass and transaction
 * identifiers from the entry's arguments and resolves the summary view model through Koin. It then
 * passes them to the screen with the shared controller and the navigation view model.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.day_pass.summary.DayPassSummaryScreen
import com.solnerio.android.ui.screens.day_pass.summary.DayPassSummaryViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

class DayPassSummaryComposable(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Both identifiers are required, and !! throws NullPointerException if either one is
        // absent.
        val dayPassId = backStackEntry.arguments?.getString("dayPassId")!!
        val transactionId = backStackEntry.arguments?.getString("transactionId")!!
        val model = koinViewModel<DayPassSummaryViewModel>()
        DayPassSummaryScreen(navController, dayPassId, transactionId, model, viewModel)
    }
}
