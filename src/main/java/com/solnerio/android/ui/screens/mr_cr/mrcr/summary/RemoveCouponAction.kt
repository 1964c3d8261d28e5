/*
 * Passes the coupon id to remove on to the view model, paired with the transaction id held in the
 * navigation data.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import com.solnerio.android.ui.navigation.pojo.MrCrSummaryNav

class RemoveCouponAction(
    private val viewModel: MrCrSummaryViewModel,
    private val data: MrCrSummaryNav,
) : (String) -> Unit {
    override fun invoke(couponId: String) {
        viewModel.removeCoupon(data.transactionId, couponId)
    }
}
