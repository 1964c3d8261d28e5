/*
 * Provides a modifier that paints a moving diagonal gradient band across an element. A remembered
 * size state starts at zero and is filled in by onGloballyPositioned once the element is placed.
 * An infinite transition sweeps a start offset across twice the measured width on each side. The
 * gradient is drawn behind the content.
 */
package com.solnerio.android.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

import com.solnerio.android.ui.theme.md_theme_light_inverseSurface
import com.solnerio.android.ui.theme.md_theme_light_outline

fun Modifier.shimmerEffect(): Modifier = composed {
    // Zero until the first positioning, so the first frame animates between 0 and 0.
    val size = remember { mutableStateOf(IntSize.Zero) }

    val transition = rememberInfiniteTransition(label = "")
    // For a width of 100, the offset runs from -200 to 200 over 5 seconds at constant speed;
    // halfway through it is 0.
    val startOffsetX = transition.animateFloat(
        initialValue = -2 * size.value.width.toFloat(),
        targetValue = 2 * size.value.width.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 5000, easing = LinearEasing),
        ),
        label = "",
    )

    // The bright middle colour sits between two matching outer colours, so the band fades in and
    // out at both edges.
    val colors = listOf(
        md_theme_light_outline,
        md_theme_light_inverseSurface,
        md_theme_light_outline,
    )

    this
        .background(
            brush = Brush.linearGradient(
                colors = colors,
                start = Offset(startOffsetX.value, 0f),
                end = Offset(
                    x = startOffsetX.value + size.value.width.toFloat(),
                    y = size.value.height.toFloat(),
                ),
            ),
        )
        .onGloballyPositioned {
            // Updating the size after layout recomposes the modifier, so the animation range
            // follows the element's measured size.
            size.value = it.size
        }
}
