/*
 * Shows an app event's message in a short snackbar with an OK action and a dismiss icon.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.solnerio.data.local.event.AppEvent

internal suspend fun showEventSnackBar(snackBarHostState : SnackbarHostState, event: AppEvent) {
    // Any event other than AppEvent.ShowSnackBar makes this cast throw ClassCastException.
    snackBarHostState.showSnackbar(
        message = (event as AppEvent.ShowSnackBar).message,
        actionLabel = "OK",
        withDismissAction = true,
        duration = SnackbarDuration.Short
    )
}
