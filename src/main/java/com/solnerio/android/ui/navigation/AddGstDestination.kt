/*
 * Renders the add-GST screen for a route. It reads transactionId from the back stack entry and
 * hands it to AddGSTScreen, together with the shared nav controller, a Koin-resolved
 * AddGSTViewModel and the app-level AppNavigationViewModel.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.shared.gst.AddGSTScreen
import com.solnerio.android.ui.screens.shared.gst.AddGSTViewModel
import org.koin.compose.viewmodel.koinViewModel

class AddGstDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Throws NullPointerException while composing if the entry has no argument bundle or no
        // transactionId string, so every route to this screen must carry it.
        val transactionId = backStackEntry.arguments?.getString("transactionId")!!
        AddGSTScreen(
            transactionId,
            navController,
            koinViewModel<AddGSTViewModel>(),
            viewModel
        )
    }

}
