/*
 * Renders the eKYC screen as a navigation destination, giving it only the controller and the
 * app-wide AppNavigationViewModel held by this class.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.EKycScreen

// ===== EKYC =====
internal class EKycDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // No back stack data reaches the screen, and no screen-specific view model is resolved
        // here.
        EKycScreen(navController, viewModel)
    }
}
