/*
 * Sends the user to the login route only when invoked with true. PurchaseBrandResultHandler passes
 * it to clearPreferenceData after a 401 error.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.navigation.NavController

internal class BrandLoginNavigator(
    private val navController: NavController
) : (Boolean) -> Unit {
    /**
     * takeIf(true::equals) gives null for false, so the elvis returns Unit without navigating.
     */
    override fun invoke(confirm: Boolean) = confirm.takeIf(true::equals)?.run {
        navController.navigate(
            route = "LoginScreen"
        )
    } ?: Unit
}
