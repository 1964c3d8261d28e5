/*
 * Maps an index to a lazy-list key by calling key on items[index]; an index outside the list
 * throws.
 */
package com.solnerio.android.ui.screens.home.home

class BundleOffersKey(
    val key: Function1<Any?, Any?>,
    val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items.get(index))
    }
}
