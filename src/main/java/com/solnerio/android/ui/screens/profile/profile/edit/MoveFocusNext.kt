/*
 * Each call asks the FocusManager to move focus one step in the Next direction.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class MoveFocusNext(
    private val textFocus: FocusManager
) : () -> Unit {
    override fun invoke() {
        textFocus.moveFocus(FocusDirection.Next)
    }
}
