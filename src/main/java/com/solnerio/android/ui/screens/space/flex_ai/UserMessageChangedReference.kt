/*
 * Passes each text value it receives, unchanged, to viewModel.onUserMessageChanged.
 */
package com.solnerio.android.ui.screens.space.flex_ai

internal class UserMessageChangedReference(private val viewModel: FlexAIViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onUserMessageChanged(text)
    }
}
