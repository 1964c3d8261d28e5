/*
 * Focus-change callback that copies a gained focus into shared state.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class OnBoardingPhoneFieldFocusListener(private val isFocused: MutableState<Boolean>) :
    (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Only gaining focus is written, so losing focus leaves the state unchanged.
        if (focusState.isFocused) {
            isFocused.value = focusState.isFocused
        }
    }
}
