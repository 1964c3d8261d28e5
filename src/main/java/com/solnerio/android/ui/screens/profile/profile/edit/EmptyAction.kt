/*
 * Shared no-op for parameters that need a () -> Unit but no action.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
