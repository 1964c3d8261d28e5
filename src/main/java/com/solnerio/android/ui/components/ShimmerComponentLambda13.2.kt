/*
 * Draws a single shimmer bar as one lazy-list item's loading placeholder, with no divider, unlike
 * the other placeholder items.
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

internal object ShimmerComponentLambda13 {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Padding is applied before width, so the 16 inset lies outside the 140-wide, 14-high bar,
        // and clipping precedes the shimmer so the effect keeps the extraSmall corners.
        Box(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.space.space16)
                .width(MaterialTheme.space.space140)
                .height(MaterialTheme.space.space14)
                .clip(shape = MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
    }
}
