/*
 * Renders a centred empty state from a caller-supplied painter, with a bold message and an
 * optional smaller description below it. Every size and text comes from the parameters except the
 * spacing and colours, which come from the theme.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.solnerio.android.ui.theme.space

/**
 * Empty state drawn with a full-colour picture instead of the tinted icon; a blank description is
 * left out.
 */
@Composable
fun ShowEmptyPngIconSection(
    modifier: Modifier = Modifier,
    painter: Painter,
    iconSize: Dp,
    message: String,
    description: String
) {
    // Arrangement.Center only has an effect when the caller's modifier gives the column more
    // height than its content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image applies no tint, so the painter's own colours show. The square size is iconSize.
        Image(painter = painter, contentDescription = "empty image", modifier = Modifier.size(iconSize))
        // The message is always shown as given, even if empty.
        Text(
            text = message,
            modifier = Modifier.padding(top = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // A description that is only whitespace counts as blank and is skipped, which also removes
        // its space8 gap.
        if (description.isNotBlank()) {
            Text(
                text = description,
                modifier = Modifier.padding(top = MaterialTheme.space.space8),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
