/*
 * Placeholder list item: a full-width box 280 spacing units high. It is inset by theme spacing at
 * start, top and end, with no bottom inset.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.theme.space

/**
 * Padding comes before fillMaxWidth and height, so the size excludes the insets. Clip comes before
 * shimmerEffect, so whatever it draws stays inside the medium shape.
 */
internal val ShimmerItemContent: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier =
            Modifier
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16,
                ).fillMaxWidth()
                .height(MaterialTheme.space.space280)
                .clip(MaterialTheme.shapes.medium)
                .shimmerEffect(),
    )
}
