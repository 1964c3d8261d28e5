/*
 * Click handler that hands the brand's tnc text to the callback; a null tnc throws before the
 * callback runs.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse

internal class BrandCardTermsClick(
    private val termsAndConditions: (String) -> Unit,
    private val brand: BrandsBundlesResponse
) :
    Function0<Unit> {
    override fun invoke() {
        termsAndConditions(brand.tnc!!)
    }
}
