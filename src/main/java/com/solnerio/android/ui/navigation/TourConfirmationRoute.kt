/*
 * Shows the tour confirmation screen, taking its Confirmation data from the typed route in the
 * back stack entry rather than from a view model.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.solnerio.android.ui.navigation.pojo.Confirmation
import com.solnerio.android.ui.screens.profile.payment.status.TourConfirmationScreen

class TourConfirmationRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // toRoute decodes the entry's arguments into a Confirmation, so this destination must be
        // registered with Confirmation as its route type.
        TourConfirmationScreen(
            navController = navController,
            confirmation = backStackEntry.toRoute<Confirmation>()
        )
    }
}
