/*
 * Click callback that passes each invocation on to the supplied redirect function through a
 * private helper.
 */
package com.solnerio.android.ui.components

internal class LocationTopBarRedirectClick(private val onLocationRedirect: () -> Unit) : () -> Unit {
    override fun invoke() {
        onRedirect()
    }
    private fun onRedirect() {
        onLocationRedirect()
    }
}
