/*
 * Shared callback that does nothing, for callers requiring a completion function.
 */
package com.solnerio.android.ui.screens.home.home

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
