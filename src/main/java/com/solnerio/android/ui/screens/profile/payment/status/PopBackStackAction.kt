/*
 * Goes back one screen by popping the top back-stack entry; if there is nothing to pop, no entry
 * is removed.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.navigation.NavController

internal class PopBackStackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
