/*
 * Content-type function that returns null for every item, whatever its value.
 */
package com.solnerio.android.ui.screens.shared.contact_us

internal object DefaultContentType : (Any?) -> Nothing? {
    public final override operator fun invoke(it: Any?): Nothing? {
        return null
    }
}
