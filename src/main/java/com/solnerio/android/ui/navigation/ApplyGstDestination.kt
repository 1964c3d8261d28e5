/*
 * Renders the apply-GST screen. It passes transactionId from the route to ApplyGSTScreen with the
 * nav controller, a Koin-resolved ApplyGSTViewModel and the shared AppNavigationViewModel.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.shared.gst.ApplyGSTScreen
import com.solnerio.android.ui.screens.shared.gst.ApplyGSTViewModel
import org.koin.compose.viewmodel.koinViewModel

class ApplyGstDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing argument bundle or a missing transactionId key makes !! throw
        // NullPointerException during composition.
        val transactionId = backStackEntry.arguments?.getString("transactionId")!!
        ApplyGSTScreen(
            transactionId,
            navController,
            koinViewModel<ApplyGSTViewModel>(),
            viewModel
        )
    }

}
