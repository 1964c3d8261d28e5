package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands

// Bound reference to BrandBundleViewModel.getMultiLocationBundles
internal class MultiLocationBundlesReference(
    private val receiver: BrandBundleViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.getMultiLocationBundles()
    }
}
