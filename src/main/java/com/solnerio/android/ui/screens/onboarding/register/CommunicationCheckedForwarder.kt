/*
 * Forwards each checked state of the communication checkbox to the register view model.
 */
package com.solnerio.android.ui.screens.onboarding.register

class CommunicationCheckedForwarder(private val viewModel: RegisterViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.onCommunicationCheckedChanged(checked)
    }
}
