/*
 * Invoking this function object calls the wrapped dismiss callback with false.
 */
package com.solnerio.android.ui.components

internal class ShowDialogTitleDescStringDismissAction(
    private val onDismissBtnClicked: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissBtnClicked(false)
    }
}
