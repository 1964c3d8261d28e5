/*
 * Turns a list index into the result of key for the matching entry in items.
 */
package com.solnerio.android.ui.components

class TrendySpaceItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
