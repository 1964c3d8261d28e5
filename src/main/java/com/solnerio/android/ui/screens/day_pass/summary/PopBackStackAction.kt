/*
 * Back callback that pops the top destination and ignores the Boolean that popBackStack returns.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.navigation.NavController

private class PopBackStackAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
