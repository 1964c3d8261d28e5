/*
 * Asks the view model to remove a coupon for the bound transaction, and hands it a callback that
 * opens the login screen when invoked with true.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.navigation.NavController

internal class RemoveCouponAction(
    private val viewModel: DayPassSummaryViewModel,
    private val transactionId: String,
    private val navController: NavController,
) : (String) -> Unit {
    override fun invoke(couponId: String) {
        viewModel.removeCoupon(
            transactionId,
            couponId,
            RemoveCouponNavigateToLogin(navController),
        )
    }
}
