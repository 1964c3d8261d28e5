/*
 * Maps an index to the key computed for the item at that position.
 */
package com.solnerio.android.ui.components

internal class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(items[index])
}
