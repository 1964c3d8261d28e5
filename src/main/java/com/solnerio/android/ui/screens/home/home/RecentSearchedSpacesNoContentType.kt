/*
 * Content-type function returning null for every item, whatever is passed.
 */
package com.solnerio.android.ui.screens.home.home

internal object RecentSearchedSpacesNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
