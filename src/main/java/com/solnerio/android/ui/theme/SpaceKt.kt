@file:JvmName("SpaceKt")

package com.solnerio.android.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

/**
 * With no provider above, readers get the default steps rather than an error.
 */
val LocalSpace = compositionLocalOf { Space() }

val MaterialTheme.space: Space
    @Composable
    @ReadOnlyComposable
    get() = LocalSpace.current

/**
 * The default step, for places outside a composable.
 */
val SpaceDefault = Space().default
