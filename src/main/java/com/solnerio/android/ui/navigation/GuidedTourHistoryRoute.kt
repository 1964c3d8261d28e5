/*
 * Returns the content for the guided tour history destination, which needs no navigation arguments
 * and no NavHostController.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.guided_tour_history.GuidedTourHistoryScreen
import com.solnerio.android.ui.screens.profile.guided_tour_history.GuidedTourHistoryViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * The back stack entry parameter goes unused. Only the Koin-resolved history ViewModel and the
 * navigation ViewModel passed to this factory reach GuidedTourHistoryScreen.
 */
internal fun GuidedTourHistoryRoute(
    viewModel: AppNavigationViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val guidedTourHistoryViewModel = koinViewModel<GuidedTourHistoryViewModel>()
    GuidedTourHistoryScreen(
        viewModel = guidedTourHistoryViewModel,
        appNavigationViewModel = viewModel
    )
}
