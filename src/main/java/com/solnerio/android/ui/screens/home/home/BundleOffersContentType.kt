/*
 * Maps an index to a content type by calling contentType on items[index]; an index outside the
 * list throws.
 */
package com.solnerio.android.ui.screens.home.home

class BundleOffersContentType(
    val contentType: Function1<Any?, Any?>,
    val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}
