/*
 * Paints an animated gradient over an element as a loading placeholder. The light band slides
 * diagonally from the top-left corner and back.
 */
package com.solnerio.android.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

/**
 * Uses composed so each element using the modifier remembers its own transition. The lighter
 * middle stop between two darker ones forms the light band.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    //colores
    val shimmerColors = listOf(
        MaterialTheme.colorScheme.surfaceColorAtElevation(0.3.dp),
        MaterialTheme.colorScheme.surfaceColorAtElevation(1.0.dp),
        MaterialTheme.colorScheme.surfaceColorAtElevation(0.3.dp)
    )

    // Tween
    val transition = rememberInfiniteTransition(label = "")
    // Runs from 0 to 1000 over one second, then back again, forever. Reverse avoids a jump back to
    // 0 between passes.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    // The gradient's end point moves along the diagonal, reaching (1000, 1000) px at the end of
    // each forward pass.
    this
        .background(
            brush = Brush.linearGradient(
                colors = shimmerColors,
                start = Offset.Zero,
                end = Offset(x = translateAnimation.value, y = translateAnimation.value)
            )
        )
}
