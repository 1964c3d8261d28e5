package com.solnerio.android.ui.screens.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
 * Same placeholder as exploreSpacesMediumShimmerItem, sized to screen width minus 72dp. The earlier width
 * call already fixes the width, so the trailing fillMaxWidth resolves to that same size.
 */
internal val exploreSpacesMediumAppendShimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
        SpaceMediumShimmer(
            modifier = Modifier
                .width(width = (LocalConfiguration.current.screenWidthDp - 72).dp)
                .clip(shape = MaterialTheme.shapes.small)
                .background(color = MaterialTheme.colorScheme.background)
                .height(height = MaterialTheme.space.space170)
                .fillMaxWidth()
        )
        Spacer(modifier = Modifier.width(width = MaterialTheme.space.space14))
    }
