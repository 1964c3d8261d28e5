/*
 * Binds one bundle to a buy callback, so a click handler that takes no arguments passes that
 * bundle on.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse

/**
 * buy bundle on click
 *
 */
class BuyBundleClick(
    private val onBuyBtnClicked: (BrandsBundlesResponse) -> Unit,
    private val mlBundle: BrandsBundlesResponse
) : () -> Unit {
    override fun invoke() {
        onBuyBtnClicked.invoke(mlBundle)
    }

}
