/*
 * Maps an index to the content type that contentType gives for the item at that index.
 */
package com.solnerio.android.ui.screens.shared.notification

class NotificationItemContentType(private val contentType : (Any?) -> Any?, private val items : List<Any?>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
