/*
 * Tap callback that passes each invocation unchanged on to the supplied redirect function.
 */
package com.solnerio.android.ui.components

internal class LocationTopBarRedirectTap(private val onLocationRedirect: () -> Unit) : () -> Unit {
    override fun invoke() {
        onRedirect()
    }
    private fun onRedirect() {
        onLocationRedirect()
    }
}
