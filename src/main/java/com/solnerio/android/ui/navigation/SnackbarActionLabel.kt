/*
 * Shows the current snackbar's action label as italic, semibold, primary-colored text;
 * SnackbarActionText builds a SnackbarActionLabel around the host state and runs its Content
 * inside `with`.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

internal class SnackbarActionLabel(private val snackBarState: SnackbarHostState) {

    /**
     * Content is a RowScope extension declared as a member, so a caller needs both a RowScope and
     * this instance as receivers.
     */
    @Composable
    fun RowScope.Content(){
        // With no snackbar showing or no action label set, this falls back to an empty string, so
        // the Text shows nothing.
        val actionLabel = snackBarState.currentSnackbarData?.visuals?.actionLabel ?: ""
        Text(
            text = actionLabel,
            color = MaterialTheme.colorScheme.primary,
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
internal fun RowScope.SnackbarActionText(snackBarState: SnackbarHostState) {
    with(SnackbarActionLabel(snackBarState)) { Content() }
}
