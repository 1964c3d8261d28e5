/*
 * Copies each FocusState's isFocused value into a Compose MutableState, so composables that read
 * it recompose when focus changes.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class SpaceMapFocusChangeHandler(
    private val isFocused: MutableState<Boolean>
): Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        isFocused.value = focusState.isFocused
    }
}
