/*
 * Derives a lazy item key from the index and the entry at that index.
 */
package com.solnerio.android.ui.components

class BookingStatusItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
