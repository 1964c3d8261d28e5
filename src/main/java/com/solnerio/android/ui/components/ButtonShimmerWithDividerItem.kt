/*
 * Draws a loading placeholder for one lazy-list item: a fixed-size shimmer block, then an
 * outline-colored divider. Because invoke is an extension on LazyItemScope, it can only be called
 * inside a lazy list item, through with(ButtonShimmerWithDividerItem) { invoke() }.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.theme.space

internal object ButtonShimmerWithDividerItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Padding comes before width, so the 16 inset sits outside the 91-wide block, and clipping
        // comes before the shimmer, so the effect keeps the extraSmall corners.
        Box(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.space.space16)
                .width(MaterialTheme.space.space91)
                .height(MaterialTheme.space.space26)
                .clip(shape = MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
        // fillMaxWidth precedes padding, so the divider spans the item while its line is inset 16
        // at each end and sits 24 lower.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16,
                ),
            color = MaterialTheme.colorScheme.outline
        )
    }
}
