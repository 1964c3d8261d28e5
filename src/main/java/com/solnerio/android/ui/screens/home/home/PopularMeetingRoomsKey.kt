/*
 * Returns key applied to the items element at the given index.
 */
package com.solnerio.android.ui.screens.home.home

internal class PopularMeetingRoomsKey(
    private val key: (item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
