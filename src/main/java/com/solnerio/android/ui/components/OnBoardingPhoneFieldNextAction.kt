/*
 * Turns a plain callback into a keyboard action that runs onNext and ignores the action scope.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.text.KeyboardActionScope

class OnBoardingPhoneFieldNextAction(private val onNext: () -> Unit) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        onNext()
    }
}
