/*
 * Draws a loading placeholder for an image block. A Column inset by space16 on both sides stacks
 * three shimmering boxes from the top-left: a short title bar, a full-width tall block and a short
 * caption bar. Each box uses the same chain of modifiers: a fixed or full width, then a fixed
 * height, then a clip to the theme's extraSmall shape, then shimmerEffect.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.theme.space

internal object ImageBlockShimmerItem {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The clip comes before shimmerEffect, so whatever the shimmer draws is cut to the
            // rounded extraSmall shape.
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space140)
                    .height(MaterialTheme.space.space14)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // Padding comes before height, so the space16 gap sits above the block and the shimmer
            // still covers the full space180 height. The clip also follows the padding, so the gap
            // stays undrawn.
            Box(
                modifier = Modifier
                    .padding(top = MaterialTheme.space.space16)
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space180)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // Emitted inside the Column, so it gets the Column's horizontal padding and sits below
            // the block.
            Box(
                modifier = Modifier
                    .padding(top = MaterialTheme.space.space24)
                    .width(MaterialTheme.space.space140)
                    .height(MaterialTheme.space.space12)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
        }
    }
}
