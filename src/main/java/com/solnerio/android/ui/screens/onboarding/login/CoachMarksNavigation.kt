package com.solnerio.android.ui.screens.onboarding.login

import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel

/**
 * Click handler for the "I will sign up later" text: goes on without logging in.
 */
internal class CoachMarksNavigation(
    private val appNavigationViewModel: AppNavigationViewModel,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // Sets the coach-marks flag before navigating, so the next screen can see it.
        appNavigationViewModel.showCoachMarks()
        navController.navigate("LocationFetchScreen")
    }
}
