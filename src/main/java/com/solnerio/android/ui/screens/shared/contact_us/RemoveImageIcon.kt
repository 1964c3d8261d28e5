package com.solnerio.android.ui.screens.shared.contact_us

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Close icon drawn on the remove button of a picked image.
 */
@Composable
internal fun RemoveImageIcon() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "close icon",
        tint = MaterialTheme.colorScheme.onPrimary
    )
}
