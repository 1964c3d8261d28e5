/*
 * Turns a plain callback into a keyboard action that runs onDone and ignores the action scope.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.text.KeyboardActionScope

class OnBoardingPhoneFieldDoneAction(private val onDone: () -> Unit) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        onDone()
    }
}
