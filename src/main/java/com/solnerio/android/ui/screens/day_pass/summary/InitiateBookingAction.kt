package com.solnerio.android.ui.screens.day_pass.summary

import city.solnerio.core.utils.DateUtils
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.utils.enums.WalletTransactionTypes
import com.solnerio.data.pojo.other.RazorpayTransaction
import com.solnerio.data.pojo.request_model.RazorpayTransactionRequest
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import java.time.LocalDate
import java.util.HashMap
import kotlinx.serialization.json.Json

/**
 * Tracks the booking start and launches the payment for the day pass total.
 */
internal class InitiateBookingAction(
    private val response: Result<DayPassSummaryDTO>,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val paymentResultLauncher: androidx.activity.compose.ManagedActivityResultLauncher<RazorpayTransactionRequest, RazorpayTransaction>
) : () -> Unit {
    override fun invoke() {
        val map = HashMap<String, Any>()
        // The cast throws unless response is Result.Success; missing text fields become empty
        // strings.
        map["Workspace Name"] = (response as Result.Success<DayPassSummaryDTO>).body?.spaceDetails?.name ?: ""
        map["Workspace Id"] = response.body?.spaceDetails?.id ?: ""
        map["Location"] = response.body?.spaceDetails?.address ?: ""
        map["Category"] = response.body?.spaceDetails?.categoryName ?: ""
        map["Seat Type"] = response.body?.seatType ?: ""
        // The date must be ISO yyyy-MM-dd; a missing date is reported as an empty value.
        map["Booking Date"] =
            response.body?.date?.let { DateUtils.localToDate(LocalDate.parse(it)) } ?: ""
        map["Booking Timing"] = ""
        map["Tax"] = response.body?.tax ?: ""
        // A missing amount is reported as an empty value.
        map["WorkSpace Price"] = response.body?.amount?.actualAmount ?: ""
        // Coupon id and details are joined with no separator; no coupon id gives an empty string.
        map["Coupon Applied"] = response.body?.couponDetails?.id?.let {
            it + (response.body?.couponDetails?.details ?: "")
        } ?: ""
        appNavigationViewModel.weAnalytics.track("Day Pass - Booking Initiated", map)
        response.body!!.totalAmount?.actualAmount?.apply {
            paymentResultLauncher.launch(
                RazorpayTransactionRequest(
                    Json.encodeToString(
                        Price.serializer(),
                        Price(this * 100)
                    ),
                    WalletTransactionTypes.PASS_BOOKING.ordinal,
                )
            )
        }
    }
}
