/*
 * Maps the payment destination onto PaymentScreen, passing just the navigation controller; no view
 * model is resolved here, and the back stack entry's arguments are not read.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.profile.payment.method.PaymentScreen

class PaymentRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        PaymentScreen(
            navController = navController
        )
    }
}
