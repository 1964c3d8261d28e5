/*
 * Draws a snackbar as a full-width row with the message text on the left and a text button on the
 * right that dismisses the snackbar. When invoked as a composable, it reads the message from the
 * held SnackbarHostState's current snackbar and dismisses through it, not through the passed
 * SnackbarData. The button label comes from SnackbarActionText, given the same state.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space

internal class SnackbarContent(private val snackBarState: SnackbarHostState) {

    @Composable
    operator fun invoke(snackbarData: SnackbarData) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.space.space8),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // If no snackbar is currently showing, the safe-call chain yields null and orEmpty
            // turns it into an empty message.
            val snackbarText = snackBarState.currentSnackbarData?.visuals?.message.orEmpty()
            // Weights 0.8 and 0.2 split the row width four to one between message and button, and
            // the message stops at two lines.
            Text(
                text = snackbarText,
                modifier = Modifier.weight(0.8f), // Allow text to take available space
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2
            )

            // Action Button
            TextButton(
                onClick = { snackBarState.currentSnackbarData?.dismiss() },
                modifier = Modifier.weight(0.2f) // Allow button to take available space
            ) {
                SnackbarActionText(snackBarState)
            }
        }

    }
}
