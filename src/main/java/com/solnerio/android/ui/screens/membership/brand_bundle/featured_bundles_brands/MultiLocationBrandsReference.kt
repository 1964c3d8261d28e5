/*
 * Wraps the view model's brand fetch as a no-argument function object that can be passed as a
 * callback.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands

// Bound reference to BrandBundleViewModel.getMultiLocationBrands
internal class MultiLocationBrandsReference(
    private val viewModel: BrandBundleViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getMultiLocationBrands()
    }
}
