/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.solnerio.android.ui.screens.home.home

internal object PopularMeetingRoomsNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
