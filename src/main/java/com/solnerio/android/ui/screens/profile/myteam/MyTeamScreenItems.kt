/*
 * Supplies two full-width lazy-list item bodies: a padded designation shimmer card, for use as a
 * loading placeholder, and an empty-state section with a large top offset.
 */
package com.solnerio.android.ui.screens.profile.myteam

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.components.DesignationCardShimmer
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.theme.space

/**
 * The Int argument fits LazyListScope.items(count) but is ignored, so every placeholder looks
 * identical; top padding separates stacked cards.
 */
internal val designationShimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
    DesignationCardShimmer(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.space.space16,
                top = MaterialTheme.space.space24,
                end = MaterialTheme.space.space16,
            )
    )
}

/**
 * Takes no index, matching the single item { } slot.
 */
internal val emptySectionItem: @Composable LazyItemScope.() -> Unit = {
    ShowEmptySection(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.space.space100),
    )
}
