/*
 * Draws a small rating badge: a star icon and the rating text side by side in one row, with both
 * centred vertically. Sizes come from the theme spacing scale, and only the horizontal padding and
 * the text style can be overridden.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.solnerio.android.ui.theme.orangeYellow
import com.solnerio.android.ui.theme.space

/**
 * A star and the rating text; the caller's modifier gives the background. A null textStyle uses
 * labelSmall.
 */
@Composable
fun RatingCard(
    modifier: Modifier = Modifier,
    rating: String,
    textStyle: TextStyle? = null,
    padding: Dp = MaterialTheme.space.space4
) {
    // Padding is chained after the caller's modifier, so a background set there covers the padded
    // area and the star and text sit inside it. Only the horizontal inset is configurable; the
    // vertical inset is always space2.
    Row(
        modifier = modifier.padding(horizontal = padding, vertical = MaterialTheme.space.space2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The star is always orangeYellow and space12 square, whatever theme or text style is in
        // use.
        Icon(
            imageVector = Icons.Filled.Star,
            contentDescription = "rating star",
            modifier = Modifier.size(MaterialTheme.space.space12),
            tint = orangeYellow
        )
        // The rating string is shown exactly as passed, with no number formatting. The space2
        // start padding is the only gap between it and the star.
        Text(
            text = rating,
            modifier = Modifier.padding(start = MaterialTheme.space.space2),
            color = MaterialTheme.colorScheme.onSurface,
            style = textStyle ?: MaterialTheme.typography.labelSmall
        )
    }
}
