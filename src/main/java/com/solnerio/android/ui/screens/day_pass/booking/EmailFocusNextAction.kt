package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.ui.focus.FocusDirection

/**
 * Same body as FocusNextAction, so invoking either behaves identically.
 */
private object EmailFocusNextAction : () -> Unit {
    override fun invoke() {
        // Only evaluates the direction; focus is not moved here.
        FocusDirection.Next
    }
}
