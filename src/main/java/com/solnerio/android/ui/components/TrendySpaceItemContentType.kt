/*
 * Turns a list index into the result of contentType for the matching entry in items.
 */
package com.solnerio.android.ui.components

class TrendySpaceItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any?{
    override fun invoke(index: Int): Any? = contentType(items[index])
}
