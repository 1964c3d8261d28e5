/*
 * Turns an item-based content-type function into an index-based one over a fixed list.
 */
package com.solnerio.android.ui.screens.shared.contact_us

internal class ItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    public final override operator fun invoke(index: Int): Any? {
        return contentType(items.get(index))
    }
}
