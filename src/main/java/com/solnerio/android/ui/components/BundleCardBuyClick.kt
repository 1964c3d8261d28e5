/*
 * Buy-button handler that writes the bundle's taxed charge, category name and description into the
 * caller's own attribute map, overwriting those keys on every click, and tracks that map as
 * "Featured Bundles" before the buy callback runs.
 */
package com.solnerio.android.ui.components

import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse

// Tracks the bundle purchase event, then forwards the click.
class BundleCardBuyClick(
    private val bundlePurchaseEventAttributes: MutableMap<String, Any?>,
    private val bundle: BrandsBundlesResponse,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val onBuyBtnClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Throws if membershipAmount is null, so nothing is tracked and the callback never runs.
        bundlePurchaseEventAttributes["Bundle Charges"] =
            bundle.membershipAmount!!.getAmountWithTax(
                bundle.tax
            )
        // A missing details, category or name turns into the string "null" rather than a null
        // value.
        bundlePurchaseEventAttributes["Bundle Category"] =
            bundle.details?.categoryDetails?.name.toString()
        bundlePurchaseEventAttributes["Bundle details"] =
            bundle.description.toString()
        appNavigationViewModel.weAnalytics.track(
            "Featured Bundles",
            bundlePurchaseEventAttributes
        )
        onBuyBtnClicked.invoke()
    }
}
