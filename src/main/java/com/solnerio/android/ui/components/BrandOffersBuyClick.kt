/*
 * Click handler that forwards its stored brand bundle to the buy callback, so each card's handler
 * carries its own item.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse

internal class BrandOffersBuyClick(
    private val onBuyBtnClicked: (BrandsBundlesResponse) -> Unit,
    private val brandResponse: BrandsBundlesResponse,
) :
    Function0<Unit> {
    override fun invoke() {
        onBuyBtnClicked(brandResponse)
    }
}
