/*
 * Supplies the per-index loading placeholder for a lazy list: a medium space shimmer, space170
 * tall and clipped to the theme's small shape over the background color, followed by a
 * space14-wide spacer. The index argument is unused, so every placeholder matches.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.solnerio.android.ui.components.SpaceMediumShimmer
import com.solnerio.android.ui.theme.space

/**
 * Width comes from the screen, not the parent: a 411dp-wide screen gives 411 - 72 = 339dp. Clip
 * precedes background so the fill takes the rounded shape.
 */
internal val exploreSpacesMediumShimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
        SpaceMediumShimmer(
            modifier = Modifier
                .width(width = (LocalConfiguration.current.screenWidthDp - 72).dp)
                .clip(shape = MaterialTheme.shapes.small)
                .background(color = MaterialTheme.colorScheme.background)
                .height(height = MaterialTheme.space.space170)
        )
        Spacer(modifier = Modifier.width(width = MaterialTheme.space.space14))
    }
