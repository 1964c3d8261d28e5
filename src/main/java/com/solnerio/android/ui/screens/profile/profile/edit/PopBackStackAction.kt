/*
 * Navigates back on each call by popping the top destination off the NavController's back stack.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.navigation.NavController

internal class PopBackStackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
