/*
 * Renders the notification screen with a Koin-provided NotificationViewModel, the shared
 * AppNavigationViewModel and the controller.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.shared.notification.NotificationScreen
import com.solnerio.android.ui.screens.shared.notification.NotificationViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * The constructor takes the view model before the controller, the reverse of the eKYC
 * destinations, so positional callers must match this order.
 */
internal class NotificationDestination(
    private val viewModel: AppNavigationViewModel,
    private  val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry
    ) {

        val model = koinViewModel<NotificationViewModel>()

        // The arguments go in the order screen model, shared model, controller.
        NotificationScreen(model, viewModel, navController)
    }
}
