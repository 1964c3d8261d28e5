package com.solnerio.android.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Parameterless slot, tinted with the primary colour to match the surrounding labels.
 */
private val lambda1: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "close icon",
        tint = MaterialTheme.colorScheme.primary,
    )
}
