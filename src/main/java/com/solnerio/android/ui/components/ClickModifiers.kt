/*
 * Gives two pointer modifiers: one scales an element down while a pointer is held on it, and one
 * handles clicks with no indication. Both use composed, so each element gets its own remembered
 * state.
 */
package com.solnerio.android.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Shrinks the element a little while it is pressed.
 */
fun Modifier.bounceClickEffect(): Modifier = composed {
    // This is true only between a down and its matching up or cancel.
    var pressed by remember { mutableStateOf(false) }
    // Animates whenever pressed flips, so the shrink to 0.95 and the return to 1 ease rather than
    // jump.
    val scale by animateFloatAsState(if (pressed) 0.95f else 1f, label = "bounce")
    // graphicsLayer scales only the drawing. Layout size and touch bounds stay the same.
    graphicsLayer { scaleX = scale; scaleY = scale }
        .pointerInput(Unit) {
            awaitEachGesture {
                // requireUnconsumed = false means a down that another handler already consumed
                // still starts the shrink.
                awaitFirstDown(requireUnconsumed = false)
                pressed = true
                // Returns on up or on cancel, so pressed is reset in both cases.
                waitForUpOrCancellation()
                pressed = false
            }
        }
}

/**
 * A click without the ripple indication.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // The interaction source is remembered so it stays the same object across recompositions.
    clickable(indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = onClick)
}
