/*
 * Wraps a tap callback as a function object that forwards each invocation to it.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

internal class InputReferralCodeTapHandler(
    private val onTapToClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onTapToClicked()
    }
}
