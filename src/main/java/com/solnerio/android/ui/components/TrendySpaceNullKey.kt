/*
 * Key function that ignores its argument and returns null for any item.
 */
package com.solnerio.android.ui.components

object TrendySpaceNullKey : (Any?) -> Any?{
    override fun invoke(item: Any?): Any? = null
}
