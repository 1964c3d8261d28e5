/*
 * Navigates to the coupon screen, with the space id, the PASS coupon type's ordinal, a literal 1
 * and the transaction id as route segments.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.navigation.NavController
import com.solnerio.android.ui.utils.enums.CouponType
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.remote.Result

internal class ApplyCouponAction(
    private val navController: NavController,
    private val response: Result<DayPassSummaryDTO>,
    private val transactionId: String,
) : () -> Unit {
    override fun invoke() {
        // Throws unless response is Result.Success with a non-null body, and a null spaceDetails
        // puts the text null into the route.
        navController.navigate(
            "ApplyCouponScreen/${(response as Result.Success<DayPassSummaryDTO>).body!!.spaceDetails?.id}/${CouponType.PASS.ordinal}/1/$transactionId",
        )
    }
}
