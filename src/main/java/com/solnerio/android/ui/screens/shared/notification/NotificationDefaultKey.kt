/*
 * Key function that returns null for every item, ignoring its argument.
 */
package com.solnerio.android.ui.screens.shared.notification

object NotificationDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
