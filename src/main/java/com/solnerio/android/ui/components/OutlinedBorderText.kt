/*
 * Provides two outlined text styles. The first is a tappable chip whose clip, border, click
 * handling and padding are chained on the Text itself. The second is a static boxed label whose
 * stroke and alignment come from the caller. Neither keeps state; all content and actions arrive
 * as parameters.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

/**
 * Clickable text chip with the secondary gradient outline.
 */
@Composable
fun OutlinedBorderText(text: String, maxLines: Int, onClick: () -> Unit) {
    // Clip comes first so the click ripple stays inside the rounded shape. Padding comes after
    // clickable, so the whole padded area responds to taps.
    Text(
        text = text,
        modifier = Modifier
            .clip(MaterialTheme.shapes.extraSmall)
            .border(
                BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient),
                MaterialTheme.shapes.extraSmall
            )
            .clickable(onClick = onClick)
            .padding(horizontal = MaterialTheme.space.space12, vertical = MaterialTheme.space.space8),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodySmall,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Read-only text in an outlined box, placed by horizontalAlignment; fontSize is given in dp and
 * used as the same number of sp.
 */
@Composable
fun OutlinedBorderTextFeaturedBundle(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: Dp,
    horizontalAlignment: Alignment,
    borderStroke: BorderStroke
) {
    // The border is applied before the padding, so the 16 of padding lies inside the outline.
    Box(
        modifier = modifier
            .border(borderStroke, MaterialTheme.shapes.extraSmall)
            .padding(MaterialTheme.space.space16),
        contentAlignment = horizontalAlignment
    ) {
        // fontSize.value.sp copies the number across units, so 14.dp becomes 14.sp, which still
        // scales with the user's font size and overrides the size in the style.
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = fontSize.value.sp,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
