/*
 * Draws a loading placeholder for a paragraph entry. A Column inset by space16 horizontally stacks
 * a short title bar, four full-width line bars, a smaller bar and an outline-coloured divider, all
 * left-aligned from the top. Each bar is clipped to the theme's extraSmall shape before
 * shimmerEffect, so its shimmer takes rounded corners.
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.theme.space

internal object ParagraphShimmerItem {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space140)
                    .height(MaterialTheme.space.space14)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // The first line puts its space16 gap outside its space10 height. This keeps the lines
            // space16 below the title bar while the full space10 is still drawn.
            Box(
                modifier = Modifier
                    .padding(top = MaterialTheme.space.space16)
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space10)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Here height comes before padding, so the space4 top padding is taken from inside the
            // space10 slot. The slot stays space10 tall, but the drawn bar is only space10 minus
            // space4, with the gap above it. The next two lines work the same way.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space10)
                    .padding(top = MaterialTheme.space.space4)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space10)
                    .padding(top = MaterialTheme.space.space4)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space10)
                    .padding(top = MaterialTheme.space.space4)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // Padding comes first again, so this bar keeps its full space91 by space26 size, with
            // a space24 gap above it.
            Box(
                modifier = Modifier
                    .padding(top = MaterialTheme.space.space24)
                    .width(MaterialTheme.space.space91)
                    .height(MaterialTheme.space.space26)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // The divider's space24 top padding puts that much space between the last bar and the
            // rule. It has no clip and no shimmerEffect, so it draws as a plain line in the
            // outline colour.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.space.space24),
                color = MaterialTheme.colorScheme.outline
            )
        }
    }
}
