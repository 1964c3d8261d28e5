/*
 * Callback for the GST operation that opens the login screen only when passed true, and does
 * nothing on false.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.navigation.NavController

internal class GstNavigateToLogin(
    private val navController: NavController,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) navController.navigate("LoginScreen")
    }
}
