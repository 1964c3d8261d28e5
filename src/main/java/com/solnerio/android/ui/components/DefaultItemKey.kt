/*
 * Stateless key function that ignores its item and always returns null.
 */
package com.solnerio.android.ui.components

internal object DefaultItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
