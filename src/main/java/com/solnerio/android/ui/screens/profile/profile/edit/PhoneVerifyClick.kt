/*
 * Wraps the supplied verify callback; each call invokes that callback once.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

internal class PhoneVerifyClick(
    private val onPhoneBtnVerifyClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onPhoneBtnVerifyClicked.invoke()
    }
}
