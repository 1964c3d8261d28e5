/*
 * Turns an item-based key function into an index-based one; an out-of-range index throws from
 * List.get.
 */
package com.solnerio.android.ui.screens.shared.contact_us

internal class ItemKeyLookup(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    public final override operator fun invoke(index: Int): Any? {
        return key(items.get(index))
    }
}
