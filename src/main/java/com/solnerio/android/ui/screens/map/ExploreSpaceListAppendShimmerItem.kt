package com.solnerio.android.ui.screens.map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.solnerio.android.ui.components.LargeSpaceCardShimmer
import com.solnerio.android.ui.theme.space

/**
 * Identical to exploreSpaceListShimmerItem: a full-width card placeholder with 16dp side padding and a
 * vertical gap after each item, whatever the index.
 */
internal val exploreSpaceListAppendShimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
    LargeSpaceCardShimmer(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.space.space16),
        null
    )
    Spacer(
        modifier = Modifier
            .height(height = MaterialTheme.space.space16)
    )
}
