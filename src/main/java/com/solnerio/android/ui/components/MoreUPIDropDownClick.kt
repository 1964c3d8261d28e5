/*
 * Passes each drop-down click straight to the wrapped callback.
 */
package com.solnerio.android.ui.components

internal class MoreUPIDropDownClick(private val onDropDownClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDropDownClicked()
    }
}
