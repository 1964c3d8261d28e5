package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.ui.focus.FocusDirection

/**
 * Takes nothing and returns Unit, so it fits any () -> Unit slot.
 */
private object FocusNextAction : () -> Unit {
    override fun invoke() {
        // Only evaluates the direction; focus is not moved here.
        FocusDirection.Next
    }
}
