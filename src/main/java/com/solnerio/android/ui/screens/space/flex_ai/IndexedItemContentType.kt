/*
 * Turns an item-based content type function into an index-based one by looking up the item.
 */
package com.solnerio.android.ui.screens.space.flex_ai

class IndexedItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
