/*
 * Draws a ready-formatted count string in small on-primary text, centred inside whatever the
 * caller's modifier supplies.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The unread count centred in the caller's badge circle.
 */
@Composable
fun NotificationBadge(
    modifier: Modifier = Modifier,
    count: String
) {
    // The Box adds no size, shape or fill of its own, so the badge circle and its colour come
    // entirely from the modifier.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // maxLines = 1 keeps a long count from wrapping inside a small badge.
        Text(
            text = count,
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelSmall,
            maxLines = 1
        )
    }
}
