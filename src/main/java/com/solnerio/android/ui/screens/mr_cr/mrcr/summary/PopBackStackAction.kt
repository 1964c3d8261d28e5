/*
 * Returns to the previous destination by popping the top entry off the navigation back stack.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import androidx.navigation.NavController

/** Pops back stack. */
class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
