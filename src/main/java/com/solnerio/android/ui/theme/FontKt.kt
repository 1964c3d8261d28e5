/*
 * Supplies a Font scale through composition, read as MaterialTheme.font; with no provider in
 * scope, readers get a plain Font().
 */
package com.solnerio.android.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalFont = compositionLocalOf { Font() }
val MaterialTheme.font: Font
    @Composable
    get() = LocalFont.current
