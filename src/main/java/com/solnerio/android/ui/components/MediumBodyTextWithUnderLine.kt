/*
 * Draws a single Text in bodyMedium with an underline and the caller's colour. It takes no
 * modifier and sets no click handler, so any action must come from the parent that wraps it.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration

/**
 * bodyMedium text underlined, used for inline link-like actions.
 */
@Composable
fun MediumBodyTextWithUnderLine(text: String, textColor: Color) {
    Text(
        text = text,
        color = textColor,
        style = MaterialTheme.typography.bodyMedium,
        textDecoration = TextDecoration.Underline
    )
}
