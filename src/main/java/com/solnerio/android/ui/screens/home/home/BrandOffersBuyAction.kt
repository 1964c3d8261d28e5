/*
 * Wraps a buy callback and one BrandsBundlesResponse into a no-argument action, so the card can
 * start the purchase without holding the item itself.
 */
package com.solnerio.android.ui.screens.home.home

import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse

internal class BrandOffersBuyAction(
    val onBuyBtnClicked: Function1<BrandsBundlesResponse, Unit>,
    val brandResponse: BrandsBundlesResponse,
) : Function0<Unit> {
    override fun invoke() {
        onBuyBtnClicked.invoke(brandResponse)
    }
}
