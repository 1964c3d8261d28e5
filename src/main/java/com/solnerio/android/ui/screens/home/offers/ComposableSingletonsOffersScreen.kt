/*
 * Holds Compose item lambdas for the offers screen's lazy lists in a singleton object. The same
 * instances are reused on every recomposition instead of being rebuilt. One draws a shimmer
 * placeholder row and the other an empty-state section.
 */
package com.solnerio.android.ui.screens.home.offers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.theme.space

internal object ComposableSingletonsOffersScreen {
    /**
     * The Int item index is ignored, so every placeholder row has the same height and shape.
     */
    val offerShimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
        Box(
            modifier = Modifier
                .height(MaterialTheme.space.space120)
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.small)
                .shimmerEffect()
        )
    }
    val emptySectionItem: @Composable LazyItemScope.() -> Unit = {
        ShowEmptySection(
            modifier = Modifier
                .fillMaxWidth(),
        )
    }
}
