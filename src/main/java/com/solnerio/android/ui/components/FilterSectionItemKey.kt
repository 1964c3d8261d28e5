/*
 * Makes a list item key by passing the index and its array entry to key.
 */
package com.solnerio.android.ui.components

class FilterSectionItemKey(
    private val key: (index: Int, item: String?) -> Any,
    private val items: Array<String?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
