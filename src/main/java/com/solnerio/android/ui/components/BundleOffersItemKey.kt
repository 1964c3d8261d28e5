/*
 * Adapts a per-item key function into an index lookup over the items list.
 */
package com.solnerio.android.ui.components

class BundleOffersItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        return key(items[it])
    }
}
