/*
 * Maps a list index to the key that the wrapped function gives that item.
 */
package com.solnerio.android.ui.screens.space.flex_ai

class IndexedItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
