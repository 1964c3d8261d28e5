/*
 * Opens the GST screen, passing the transaction id from the navigation data as the route's only
 * argument.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import androidx.navigation.NavController

import com.solnerio.android.ui.navigation.pojo.MrCrSummaryNav

class NavigateToApplyGstAction(
    private val navController: NavController,
    private val data: MrCrSummaryNav,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("ApplyGSTScreen/${data.transactionId}")
    }
}
