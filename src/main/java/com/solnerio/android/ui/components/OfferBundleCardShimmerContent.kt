/*
 * Builds a loading placeholder for a card as a ColumnScope composable lambda. One full-width
 * column, clipped to the theme's small shape, stacks eight shimmering boxes from top to bottom.
 * Each box takes its size and gaps from MaterialTheme.space tokens and is clipped to the
 * extraSmall shape before shimmerEffect is added, so the shimmer is drawn inside the rounded
 * bounds. Every box except the last has a fixed width and is inset only at the start and top. The
 * last box fills the width and is padded on all sides.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.theme.space

// Card content: a column of shimmering placeholder blocks.
@Suppress("FunctionName")
internal val OfferBundleCardShimmerContent: @Composable ColumnScope.() -> Unit =
    {
        Column(
            modifier = Modifier.fillMaxWidth().clip(shape = MaterialTheme.shapes.small),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This square block is space36 on each side. Padding comes before size, so the insets
            // are added outside the square rather than shrinking it.
            Box(
                Modifier
                    .padding(
                        start = MaterialTheme.space.space12,
                        top = MaterialTheme.space.space12,
                    ).size(size = MaterialTheme.space.space36)
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            // This wider but short bar sits space12 below the square.
            Box(
                Modifier
                    .padding(
                        start = MaterialTheme.space.space12,
                        top = MaterialTheme.space.space12,
                    ).width(width = MaterialTheme.space.space102)
                    .height(height = MaterialTheme.space.space14)
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            // This is the first of three lines of equal width (space120). It keeps a space12 top
            // gap, while the next two use only space4, so the three read as one tight group.
            Box(
                Modifier
                    .padding(
                        start = MaterialTheme.space.space12,
                        top = MaterialTheme.space.space12,
                    ).width(width = MaterialTheme.space.space120)
                    .height(height = MaterialTheme.space.space10)
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                Modifier
                    .padding(
                        start = MaterialTheme.space.space12,
                        top = MaterialTheme.space.space4,
                    ).width(width = MaterialTheme.space.space120)
                    .height(height = MaterialTheme.space.space10)
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                Modifier
                    .padding(
                        start = MaterialTheme.space.space12,
                        top = MaterialTheme.space.space4,
                    ).width(width = MaterialTheme.space.space120)
                    .height(height = MaterialTheme.space.space10)
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            // The larger space16 gap separates this shorter bar from the three-line group above
            // it.
            Box(
                Modifier
                    .padding(
                        start = MaterialTheme.space.space12,
                        top = MaterialTheme.space.space16,
                    ).width(width = MaterialTheme.space.space60)
                    .height(height = MaterialTheme.space.space12)
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            // This taller block, space50 by space20, sits only space4 below the previous bar,
            // pairing the two.
            Box(
                Modifier
                    .padding(
                        start = MaterialTheme.space.space12,
                        top = MaterialTheme.space.space4,
                    ).width(width = MaterialTheme.space.space50)
                    .height(height = MaterialTheme.space.space20)
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            // Because padding(all) comes before fillMaxWidth, the bar spans the column width minus
            // 2 times space12 and leaves space12 beneath it as the card's bottom margin.
            Box(
                Modifier
                    .padding(all = MaterialTheme.space.space12)
                    .fillMaxWidth()
                    .height(height = MaterialTheme.space.space36)
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
        }
    }
