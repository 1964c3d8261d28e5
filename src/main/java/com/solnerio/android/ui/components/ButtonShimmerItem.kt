/*
 * Defines a lazy-list item that draws a single rounded, fixed-size placeholder block with the
 * shimmer modifier applied.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.theme.space

/**
 * Padding comes before width and height, so the side and bottom spacing sits outside the sized
 * block; clip comes before shimmerEffect so whatever that modifier draws stays inside the
 * extraSmall shape.
 */
@Suppress("ktlint:standard:property-naming")
internal val ButtonShimmerItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .padding(
                start = MaterialTheme.space.space16,
                end = MaterialTheme.space.space16,
                bottom = MaterialTheme.space.space48,
            )
            .width(MaterialTheme.space.space91)
            .height(MaterialTheme.space.space26)
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )
}
