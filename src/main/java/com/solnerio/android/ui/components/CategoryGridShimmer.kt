/*
 * Builds a loading placeholder for one lazy grid cell as a column of boxes, each painted with
 * shimmerEffect. The top is one full-width box holding two short bars pinned to its left and right
 * edges. A thin full-width line follows, then a tall gap and a taller full-width block. Every
 * width, height and gap comes from the theme's space scale, so the cell's height follows those
 * values.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.theme.space

/**
 * Grid item shimmer placeholder.
 */
internal val CategoryGridShimmer: @Composable LazyGridItemScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Stacking both bars in one full-width box and aligning them to opposite edges lays them
        // out as a single row.
        Box(
            Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // clip comes before shimmerEffect so the shimmer is drawn inside the rounded medium
            // shape.
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space80)
                    .height(MaterialTheme.space.space20)
                    .align(Alignment.CenterStart)
                    .clip(MaterialTheme.shapes.medium)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space80)
                    .height(MaterialTheme.space.space20)
                    .align(Alignment.CenterEnd)
                    .clip(MaterialTheme.shapes.medium)
                    .shimmerEffect()
            )
        }

        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

        // This line has no clip, so unlike the other blocks it keeps square corners.
        Box(
            modifier = Modifier
                .height(MaterialTheme.space.space8)
                .fillMaxWidth()
                .shimmerEffect()
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space80))

        // clip uses the small shape here, so this block's corners follow a different theme shape
        // than the top bars.
        Box(
            modifier = Modifier
                .height(MaterialTheme.space.space48)
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.small)
                .shimmerEffect()
        )
    }
}
