/*
 * Navigates to the coupon screen by a route made of the space id, the meeting room coupon type's
 * ordinal, a fixed 1 and the transaction id.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import androidx.navigation.NavController

import com.solnerio.android.ui.navigation.pojo.MrCrSummaryNav
import com.solnerio.android.ui.utils.enums.CouponType
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.remote.Result

class ApplyCouponAction(
    private val navController: NavController,
    private val summary: Result<DayPassSummaryDTO>,
    private val data: MrCrSummaryNav,
) : () -> Unit {
    override fun invoke() {
        // Throws unless summary is Result.Success with a non-null body.
        navController.navigate(
            "ApplyCouponScreen/${(summary as Result.Success<DayPassSummaryDTO>).body!!.spaceDetails?.id}" +
                "/${CouponType.MEETING_ROOM.ordinal}/1/${data.transactionId}"
        )
    }
}
