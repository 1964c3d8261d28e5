package com.solnerio.android.ui.components

/**
 * provide a null content type for bundleOffers list items
 *
 */
class BundleOffersNullKey : (Any?) -> Nothing? {
    /**
     * Every item maps to null, so all share one content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }

}
