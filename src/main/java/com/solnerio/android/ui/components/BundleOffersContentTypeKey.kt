/*
 * Adapts a per-item content-type function into an index lookup, applying it to the item at that
 * position.
 */
package com.solnerio.android.ui.components

class BundleOffersContentTypeKey(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        // An index outside the items list throws IndexOutOfBoundsException.
        return contentType(items[it])
    }
}
