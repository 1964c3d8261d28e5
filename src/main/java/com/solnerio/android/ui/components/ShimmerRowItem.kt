/*
 * Draws a placeholder row for a lazy list: a small rounded shimmer square followed by a longer
 * shimmer bar, placed left to right in a Row and centred vertically. The Row has no fixed height,
 * so its height comes from the taller square.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.theme.space

object ShimmerRowItem {
    @Composable
    fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clip comes before shimmerEffect here, so the shimmer is drawn inside the extraSmall
            // rounded square.
            Box(
                modifier = Modifier
                    .size(size = MaterialTheme.space.space20)
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )

            // Padding sits after clip and before shimmerEffect, so the shimmer starts space8 into
            // the space278-wide box. That leaves a gap after the square without using Row spacing.
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space278)
                    .height(MaterialTheme.space.space12)
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .padding(start = MaterialTheme.space.space8)
                    .shimmerEffect(),
            )
        }
    }
}
