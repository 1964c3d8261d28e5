/*
 * Runs the booking step on the meeting room summary, choosing a path by whether the navigation
 * data has a membership id. Without one, it logs a booking event and launches the payment flow for
 * the total amount. With one, it posts a corporate status update to the view model and hands it a
 * PaymentConfirmationAction.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.navigation.NavController

import com.solnerio.android.ui.navigation.pojo.MrCrSummaryNav
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.utils.enums.WalletTransactionTypes
import com.solnerio.data.pojo.other.RazorpayTransaction
import com.solnerio.data.pojo.request_model.RazorpayTransactionRequest
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result

import kotlinx.serialization.json.Json

class BookingAction(
    private val data: MrCrSummaryNav,
    private val summary: Result<DayPassSummaryDTO>,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val viewModel: MrCrSummaryViewModel,
    private val paymentResultLauncher: ManagedActivityResultLauncher<RazorpayTransactionRequest, RazorpayTransaction>,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        if (data.membershipId == null) {
            // The cast throws unless summary is Result.Success.
            triggerBookingWebEngageEvent(
                mrCrResult = summary as Result.Success<DayPassSummaryDTO>,
                viewModel = appNavigationViewModel
            )
            (summary).body?.totalAmount?.actualAmount?.let { amount ->
                paymentResultLauncher.launch(
                    RazorpayTransactionRequest(
                        price = Json.encodeToString(Price.serializer(), Price(amount * 100)),
                        transactionIdType = WalletTransactionTypes.PASS_BOOKING.ordinal
                    )
                )
            }
        } else {
            // The confirmation action runs only if the view model invokes it.
            viewModel.postCorporateMrCrUpdateStatus(
                data.transactionId,
                PaymentConfirmationAction(
                    navController = navController,
                    summary = summary
                )
            )
        }
    }
}
