/*
 * Pops the navigation back stack once each time it is invoked, for use as a back handler.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.navigation.NavController

internal class SpaceDetailBackAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
