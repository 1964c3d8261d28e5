/*
 * Sets the app's Material 3 corner shapes, rounding from 4dp to 28dp by size, plus a
 * square-cornered default.
 */
package com.solnerio.android.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    extraSmall = RoundedCornerShape(4.dp),
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(16.dp),
    extraLarge = RoundedCornerShape(28.dp)
)

/**
 * Builds a new zero-radius shape on each access.
 */
val Shapes.default
    get() = RoundedCornerShape(0.dp)
