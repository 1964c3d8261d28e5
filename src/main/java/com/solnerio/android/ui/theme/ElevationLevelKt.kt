/*
 * Supplies an ElevationLevel through composition, defaulting to the standard scale, and exposes it
 * as MaterialTheme.elevationLevel.
 */
@file:JvmName("ElevationLevelKt")

package com.solnerio.android.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

/**
 * The default scale applies only where no provider supplies one.
 */
val LocalElevationLevel = compositionLocalOf {
    ElevationLevel()
}

val MaterialTheme.elevationLevel: ElevationLevel
    @Composable
    @ReadOnlyComposable
    get() = LocalElevationLevel.current
