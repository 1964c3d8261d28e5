/*
 * Gives the content type for an index by applying contentType to the items element at that index.
 */
package com.solnerio.android.ui.screens.home.home

internal class PopularMeetingRoomsContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
