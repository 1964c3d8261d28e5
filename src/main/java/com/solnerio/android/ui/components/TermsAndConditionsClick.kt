/*
 * Binds one bundle to a terms-and-conditions callback, which receives that bundle's tnc text when
 * clicked.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse

/**
 * open tnc on click
 *
 */
class TermsAndConditionsClick(
    private val termsAndConditions: (String) -> Unit,
    private val bundle: BrandsBundlesResponse
) : () -> Unit {
    override fun invoke() {
        // The bundle's tnc must be non-null when this runs, or the !! throws NullPointerException.
        termsAndConditions(bundle.tnc!!)
    }

}
