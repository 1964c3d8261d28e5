/*
 * Looks up the items element at an index and returns the key that key gives it.
 */
package com.solnerio.android.ui.screens.home.home

internal class RecentSearchedSpacesKey(
    private val key: (item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
