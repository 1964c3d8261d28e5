/*
 * Turns a Boolean callback into a no-argument click handler that always passes false.
 */
package com.solnerio.android.ui.components

internal class DismissButtonClick(
    private val onDismissBtnClicked: (Boolean) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        onDismissBtnClicked(false)
    }
}
