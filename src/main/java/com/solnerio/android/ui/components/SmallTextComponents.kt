/*
 * Small shared building blocks: text with a fixed weight or colour, a thin TextButton wrapper, an
 * outlined icon-and-title chip and a bottom-sheet handle. Each takes its colours, shapes and
 * spacing from MaterialTheme, so all of them follow the active theme.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

/**
 * Text in the light weight, otherwise as given.
 */
@Composable
fun SolneRioLightText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    style: TextStyle
) {
    // The explicit fontWeight overrides any weight the passed style carries, so callers cannot
    // make this text bold through style.
    Text(text = text, modifier = modifier, color = color, fontWeight = FontWeight.Light, style = style)
}

/**
 * Caption of an alert dialog's buttons.
 */
@Composable
fun AlertButtonText(text: String) {
    // Uses the same colour, weight and style as the retry caption in ShowHorizontalError, so
    // dialog buttons and the retry link look alike.
    Text(
        text = text,
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Text button with caller-drawn content.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    TextButton(onClick = onClick, modifier = modifier, content = content)
}

/**
 * A feature chip: its icon (from a URL) and title inside the secondary gradient outline.
 */
@Composable
fun BorderWithIconText(icon: String, title: String) {
    // Clip and border use the same extraSmall shape, so the gradient outline follows the clipped
    // corners. The padding comes after the border, so it sits inside the outline.
    Row(
        modifier = Modifier
            .clip(MaterialTheme.shapes.extraSmall)
            .border(BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient), MaterialTheme.shapes.extraSmall)
            .padding(horizontal = MaterialTheme.space.space8, vertical = MaterialTheme.space.space4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ShowImageFromUrl(modifier = Modifier.size(MaterialTheme.space.space16), url = icon)
        Text(
            text = title,
            modifier = Modifier.padding(start = MaterialTheme.space.space4),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * The grab handle at the top of a bottom sheet; the modifier places and sizes it.
 */
@Composable
fun BottomSheetConstraintDivider(modifier: Modifier = Modifier) {
    // The Box has no content, so without a size in the modifier it measures to zero and nothing is
    // drawn.
    Box(modifier = modifier.background(MaterialTheme.colorScheme.outline, MaterialTheme.shapes.extraSmall))
}
