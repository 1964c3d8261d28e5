package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R

/**
 * Text button content for the "Remove" action.
 */
internal val RemoveButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.remove).uppercase(),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelSmall
    )
}
