/*
 * Wraps a Material 3 Card so callers choose only elevation, shape and border, while the container
 * colour is always the theme surface.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Card on the surface colour with the given elevation, shape and outline.
 */
@Composable
fun SimpleCard(
    modifier: Modifier = Modifier,
    elevation: Dp,
    shape: Shape,
    border: BorderStroke,
    content: @Composable ColumnScope.() -> Unit
) {
    // Only the resting elevation is set, so the other elevation states keep CardDefaults' values;
    // the content runs in the card's column scope.
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = border,
        content = content
    )
}
