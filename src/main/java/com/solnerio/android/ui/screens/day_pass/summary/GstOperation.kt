/*
 * Forwards a GST result and GST id to the view model along with the bound transaction id, and
 * supplies a callback that opens the login screen if it is invoked with true.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.navigation.NavController

internal class GstOperation(
    private val viewModel: DayPassSummaryViewModel,
    private val transactionId: String,
    private val navController: NavController,
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, gstId: String) {
        viewModel.gstOperation(
            success,
            transactionId,
            gstId,
            GstNavigateToLogin(navController),
        )
    }
}
