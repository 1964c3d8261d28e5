/*
 * Holds every argument of PaymentConfirmationScreen so the screen can be composed later from one
 * object.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel

// Draws the payment confirmation screen again with the arguments it was created with.
class PaymentConfirmationScreenRedraw(
    private val navController: NavController,
    private val viewModel: PaymentConfirmationViewModel,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val status: Int,
    private val screenType: Int,
    private val confirmationData: String,
    private val title: String
) {
    @Composable
    operator fun invoke() {
        // Arguments are forwarded in the order they are stored, and the screen receives the raw
        // confirmationData string, not a parsed object.
        PaymentConfirmationScreen(navController, viewModel, appNavigationViewModel, status, screenType, confirmationData, title)
    }
}
