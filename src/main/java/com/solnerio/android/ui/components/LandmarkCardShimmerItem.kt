/*
 * Wraps LandmarkCardShimmer as a lazy-list item, stretched to full width with horizontal theme
 * padding.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space

/**
 * The Int parameter, such as an index passed by a counted items call, is ignored, so every item
 * renders identically.
 */
@Suppress("ktlint:standard:property-naming")
internal val LandmarkCardShimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
    LandmarkCardShimmer(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.space.space16)
    )
}
