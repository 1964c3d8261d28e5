/*
 * Provides a loading placeholder for one lazy grid cell: a centered column with an image-sized
 * shimmer block above a short label-sized shimmer bar. Its type matches the item content lambda of
 * LazyGridScope.items(count). It ignores the Int item index, so every placeholder looks the same.
 * All sizes and gaps come from theme spacing tokens.
 */
package com.solnerio.android.ui.screens.home.popular_location_in_city

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.theme.space

// Shimmer placeholder shown for a popular location grid item while loading.
internal val popularLocationShimmerItem: @Composable LazyGridItemScope.(Int) -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space6),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The width fills the grid cell and the height is fixed. Clipping comes before
        // shimmerEffect so the effect is drawn inside the rounded shape.
        Box(
            Modifier
                .fillMaxWidth()
                .height(MaterialTheme.space.space91)
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
        // This bar has a fixed width and is centered by the column's alignment. It uses its own
        // small corner radius instead of the theme shape.
        Box(
            modifier = Modifier
                .height(MaterialTheme.space.space14)
                .width(MaterialTheme.space.space44)
                .clip(RoundedCornerShape(MaterialTheme.space.space2))
                .shimmerEffect()
        )
    }
}
