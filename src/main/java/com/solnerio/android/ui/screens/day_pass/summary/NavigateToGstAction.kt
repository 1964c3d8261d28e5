/*
 * Opens the GST entry screen, with the transaction id as the route's single path segment.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.navigation.NavController

internal class NavigateToGstAction(
    private val navController: NavController,
    private val transactionId: String,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("ApplyGSTScreen/$transactionId")
    }
}
