/*
 * Pops the navigation back stack once per call, serving wherever a no-argument lambda is expected.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.navigation.NavController

internal class AccessCardBackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
