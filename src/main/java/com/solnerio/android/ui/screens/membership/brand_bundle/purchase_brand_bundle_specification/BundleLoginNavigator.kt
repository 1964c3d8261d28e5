/*
 * Sends the user to the login route only when invoked with true. PurchaseBundleResultHandler
 * passes it to clearPreferenceData after a 401 error.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.navigation.NavController

internal class BundleLoginNavigator(
    private val navController: NavController
) : (Boolean) -> Unit {
    /**
     * For false, takeIf gives null and the elvis yields Unit, so nothing is navigated.
     */
    override fun invoke(confirm: Boolean) = confirm.takeIf(true::equals)?.run {
        navController.navigate(
            route = "LoginScreen"
        )
    } ?: Unit
}
