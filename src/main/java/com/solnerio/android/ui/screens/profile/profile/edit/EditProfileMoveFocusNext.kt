/*
 * Wraps a FocusManager as a no-argument callback that moves keyboard focus to the next focusable
 * element.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class EditProfileMoveFocusNext(private val focusManager: FocusManager) : () -> Unit {
    override fun invoke() {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
