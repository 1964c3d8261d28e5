/*
 * Hides the software keyboard on each call; a null controller makes the call do nothing.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardAction(
    private val keyBoardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        keyBoardController?.hide()
    }
}
