package com.solnerio.android.ui.screens.space.detail

import androidx.navigation.NavController

/** Pops the navigation back stack when invoked. */
internal class NavigateUpAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // The Boolean result, false when nothing was left to pop, is discarded.
        navController.popBackStack()
    }
}
