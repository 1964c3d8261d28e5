/*
 * Returns to the back-stack entry with the route "HomeScreen", keeping that entry and removing
 * every entry above it.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.navigation.NavController

internal class NavigateHomeAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack("HomeScreen", false)
    }
}
