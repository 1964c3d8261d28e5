package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to BrandBundleViewModel.getMultiLocationBundles
internal class MultiLocationBundlesReference(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    BrandBundleViewModel::class.java,
    "getMultiLocationBundles",
    "getMultiLocationBundles()V",
    0
), () -> Unit {
    /**
     * The receiver must be a BrandBundleViewModel, or this cast throws ClassCastException.
     */
    override fun invoke() {
        (this.receiver as BrandBundleViewModel).getMultiLocationBundles()
    }
}
