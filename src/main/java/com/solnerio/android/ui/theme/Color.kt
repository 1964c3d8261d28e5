/*
 * Defines the app's fixed colors as top-level Compose Color constants and Brush gradients. It
 * covers two Material-style role palettes, accent colors, status badge colors and several border
 * and background gradients. The light and dark role sets hold identical values, and both use a
 * black background with near-black surfaces, so either set gives the same dark look. Some
 * gradients and aliases are built from these constants instead of new literals, so changing a base
 * color also changes everything built from it. Every value is a val created once and shared by all
 * callers.
 */
package com.solnerio.android.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Values are ARGB longs, so the leading byte is alpha: FF is fully opaque.
 */
val md_theme_light_primary = Color(0xFF006A64)
val md_theme_light_onPrimary = Color(0xFFEDEFF3)
val md_theme_light_primaryContainer = Color(0xFF71F7EC)
val md_theme_light_onPrimaryContainer = Color(0xFFEDEFF3)
val md_theme_light_secondary = Color(0xFF825500)
val md_theme_light_onSecondary = Color(0xFFFCFCFC)
val md_theme_light_secondaryContainer = Color(0xFFDE8737)
val md_theme_light_onSecondaryContainer = Color(0xFFFCFCFC)
val md_theme_light_tertiary = Color(0xFF006A64)
val md_theme_light_onTertiary = Color(0xFFEDEFF3)
val md_theme_light_tertiaryContainer = Color(0xFF71F7ED)
val md_theme_light_onTertiaryContainer = Color(0xFFEDEFF3)
val md_theme_light_error = Color(0xFFBA1A1A)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410002)
/**
 * A black background paired with a mid-gray onBackground means this "light" set renders dark.
 */
val md_theme_light_background = Color(0xFF000000)
val md_theme_light_onBackground = Color(0xFF939AA9)
val md_theme_light_surface = Color(0xFF0D0D0D)
val md_theme_light_onSurface = Color(0xFFFFFFFF)
val md_theme_light_surfaceVariant = Color(0xFF25282D)
val md_theme_light_onSurfaceVariant = Color(0xFFFFFFFF)
/**
 * Alpha 0x66 is 102 of 255, roughly 40 percent opacity, so the outline blends with what lies
 * underneath.
 */
val md_theme_light_outline = Color(0x666F7977)
val md_theme_light_inverseOnSurface = Color(0xFFE8F4FF)
/**
 * Alpha 0x80 is 128 of 255, about 50 percent, so this surface is translucent.
 */
val md_theme_light_inverseSurface = Color(0x80353A3F)
val md_theme_light_inversePrimary = Color(0xFF50DBD0)
val md_theme_light_surfaceTint = Color(0xFF006A64)
val md_theme_light_outlineVariant = Color(0xFFBEC9C6)
val md_theme_light_scrim = Color(0xFF000000)

/**
 * Each dark value matches its light counterpart one for one, so a change meant for both palettes
 * must be made twice.
 */
val md_theme_dark_primary = Color(0xFF006A64)
val md_theme_dark_onPrimary = Color(0xFFEDEFF3)
val md_theme_dark_primaryContainer = Color(0xFF71F7EC)
val md_theme_dark_onPrimaryContainer = Color(0xFFEDEFF3)
val md_theme_dark_secondary = Color(0xFF825500)
val md_theme_dark_onSecondary = Color(0xFFFCFCFC)
val md_theme_dark_secondaryContainer = Color(0xFFDE8737)
val md_theme_dark_onSecondaryContainer = Color(0xFFFCFCFC)
val md_theme_dark_tertiary = Color(0xFF006A64)
val md_theme_dark_onTertiary = Color(0xFFEDEFF3)
val md_theme_dark_tertiaryContainer = Color(0xFF71F7ED)
val md_theme_dark_onTertiaryContainer = Color(0xFFEDEFF3)
val md_theme_dark_error = Color(0xFFBA1A1A)
val md_theme_dark_errorContainer = Color(0xFFFFDAD6)
val md_theme_dark_onError = Color(0xFFFFFFFF)
val md_theme_dark_onErrorContainer = Color(0xFF410002)
val md_theme_dark_background = Color(0xFF000000)
val md_theme_dark_onBackground = Color(0xFF939AA9)
val md_theme_dark_surface = Color(0xFF0D0D0D)
val md_theme_dark_onSurface = Color(0xFFFFFFFF)
val md_theme_dark_surfaceVariant = Color(0xFF25282D)
val md_theme_dark_onSurfaceVariant = Color(0xFFFFFFFF)
val md_theme_dark_outline = Color(0x666F7977)
val md_theme_dark_inverseOnSurface = Color(0xFFE8F4FF)
val md_theme_dark_inverseSurface = Color(0x80353A3F)
val md_theme_dark_inversePrimary = Color(0xFF50DBD0)
val md_theme_dark_surfaceTint = Color(0xFF006A64)
val md_theme_dark_outlineVariant = Color(0xFFBEC9C6)
val md_theme_dark_scrim = Color(0xFF000000)

val main_accent_crimson_blue = Color(0xFF162989)
val light_accent_crimson_blue = Color(0xFF4656B4)
val accent_crimson_green = Color(0xFF1D8252)
val accent_crimson_red = Color(0xFFB56340)

/**
 * Without startX and endX, the gradient spans the full width of whatever it draws, running from
 * inversePrimary on the left to primary on the right.
 */
val primaryBorderGradient = Brush.horizontalGradient(
    colors = listOf(
        md_theme_light_inversePrimary,
        md_theme_light_primary
    )
)
val orangeYellow = Color(0xFFFAB446)
val newGray = Color(0xFFB6BCC7)
val iconBgColor = Color(0xFF27282D)

val secondaryBorderGradient = Brush.horizontalGradient(
    colors = listOf(
        md_theme_light_onSurface,
        md_theme_light_outline
    )
)

val newCardColor = Color(0xFF1F2229)
/**
 * The three stops are spaced evenly, and opacity rises left to right from 0.2 through 0.6 to 1.
 */
val filterBackgroundGradient = Brush.horizontalGradient(
    colors = listOf(
        Color(0xFF41827D).copy(alpha = 0.20000f),
        Color(0xFF2D4F4C).copy(alpha = 0.60000f),
        Color(0xFF212121).copy(alpha = 1f)
    )
)
/**
 * The first stop has alpha 0x1D, about 11 percent, so the border fades almost to nothing on its
 * left end.
 */
val dialogBrushColorBorder = Brush.horizontalGradient(
    colors = listOf(
        Color(0x1D1F230D),
        Color(0xFF363A40)
    )
)
val cancelled_Badge_Color = Color(0xFFB84D4D)
/**
 * Completed shares its value with accent_crimson_red, ongoing with accent_crimson_green and
 * requested with orangeYellow, yet each repeats the literal, so editing an accent does not update
 * these badges.
 */
val completed_Badge_Color = Color(0xFFB56340)
val ongoing_Badge_Color = Color(0xFF1D8252)
val requested_Badge_Color = Color(0xFFFAB446)
val upcoming_Badge_Color = Color(0xFF20847D)

/**
 * This alias points to the same value as accent_crimson_green and changes with it.
 */
val GreenPrimary = accent_crimson_green
