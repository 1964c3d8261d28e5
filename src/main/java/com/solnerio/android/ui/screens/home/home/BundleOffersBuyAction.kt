/*
 * Binds a buy callback to a single BrandsBundlesResponse bundle, giving a no-argument action that
 * passes that bundle to onBuyBtnClicked when run.
 */
package com.solnerio.android.ui.screens.home.home

import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse

internal class BundleOffersBuyAction(
    val onBuyBtnClicked: Function1<BrandsBundlesResponse, Unit>,
    val mlBundle: BrandsBundlesResponse,
) : Function0<Unit> {
    override fun invoke() {
        onBuyBtnClicked.invoke(mlBundle)
    }
}
