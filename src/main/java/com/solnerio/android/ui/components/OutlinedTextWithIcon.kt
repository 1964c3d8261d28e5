/*
 * Lays out a compact icon-and-label row with fixed chip padding, leaving border, background and
 * click handling to the modifier the caller passes in.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.solnerio.android.ui.theme.space

/**
 * Chip content: an optional leading icon and the text. The caller's modifier draws the outline
 * and handles clicks.
 */
@Composable
fun OutlinedTextWithIcon(
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    iconTint: Color = MaterialTheme.colorScheme.outline,
    iconSize: Dp = MaterialTheme.space.space16,
    maxLines: Int = 1,
    text: String,
    textColor: Color = MaterialTheme.colorScheme.onSurface
) {
    // The padding is added after the caller's modifier, so any border or click area set there
    // wraps the padded content.
    Row(
        modifier = modifier.padding(
            horizontal = MaterialTheme.space.space12,
            vertical = MaterialTheme.space.space8
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no icon the row holds only the text, and the 4 end gap goes with it. The icon has
        // no content description, so accessibility services read only the text.
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = MaterialTheme.space.space4)
                    .size(iconSize),
                tint = iconTint
            )
        }
        // Long text ends in an ellipsis after maxLines lines, which defaults to one.
        Text(
            text = text,
            color = textColor,
            style = MaterialTheme.typography.bodySmall,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis
        )
    }
}
