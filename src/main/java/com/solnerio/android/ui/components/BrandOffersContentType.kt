/*
 * Returns contentType applied to the item at the given index; an index outside the list throws.
 */
package com.solnerio.android.ui.components

class BrandOffersContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int) = contentType(items[index])
}
