package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.theme.space

/**
 * Shimmer loading item for grid items.
 */
internal val GridItemLoadingShimmer: @Composable LazyGridItemScope.(Int) -> Unit = {
    Box(
        modifier = Modifier
            .height(MaterialTheme.space.space48)
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )
}
