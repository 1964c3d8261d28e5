package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel

// Draws the payment confirmation screen again with the arguments it was created with.
class PaymentConfirmationScreenRestartLambda(
    private val navController: NavController,
    private val viewModel: PaymentConfirmationViewModel,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val firstNumber: Int,
    private val secondNumber: Int,
    private val firstText: String,
    private val secondText: String
) {
    /**
     * Invoking this instance renders the screen. The Int and String arguments are positional, so
     * swapping either pair still compiles but passes the wrong values.
     */
    @Composable
    operator fun invoke() {
        PaymentConfirmationScreen(navController, viewModel, appNavigationViewModel, firstNumber, secondNumber, firstText, secondText)
    }
}
