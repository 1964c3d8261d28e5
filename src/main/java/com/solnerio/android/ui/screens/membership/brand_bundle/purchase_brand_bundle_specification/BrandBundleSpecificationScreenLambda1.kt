/*
 * Rebuilds the brand bundle specification screen when Compose restarts its scope, calling
 * BrandBundleSpecificationScreen again with the same captured navigation controller, view models
 * and string arguments. The stored flags are reused with the lowest bit set, and the composer
 * arrives through invoke.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel

// Restarts the screen when its recompose scope is invalidated
class BrandBundleSpecificationScreenLambda1(
    private val controller: NavController,
    private val model: BrandBundleSpecificationViewModel,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val categoryId: String,
    private val totalVisits: String,
    private val price: String,
    private val enterpriseId: String,
    private val flags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Setting the lowest bit of flags marks the restarted call as forced, so it runs its body
     * instead of skipping as unchanged.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        BrandBundleSpecificationScreenKt.BrandBundleSpecificationScreen(
            controller, model, appNavigationViewModel, categoryId, totalVisits, price, enterpriseId,
            composer, RecomposeScopeImplKt.updateChangedFlags(flags or 1)
        )
    }
}
