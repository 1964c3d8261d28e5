/*
 * Draws the error placeholder for the spaces paging list. Its retry action asks the same
 * LazyPagingItems instance to refresh.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.theme.space
import com.solnerio.data.local.room.entity.SpaceDataEntity

/**
 * Implements the LazyItemScope content type; a lazy list item's lambda calls an instance (a class
 * cannot stand in for a composable lambda).
 */
class ExploreSpacesMediumErrorItem(
    private val spaces: LazyPagingItems<SpaceDataEntity>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Width uses the same screen-width-minus-35 rule as the empty item, so both states line up
        // horizontally. Height is space198, not the empty item's space164. Retry calls refresh,
        // which reloads the paged data from its start.
        ShowErrorSection(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.background)
                .height(height = MaterialTheme.space.space198)
                .width(width = (LocalConfiguration.current.screenWidthDp - 35).dp),
            iconSize = MaterialTheme.space.space80,
            iconPadding = MaterialTheme.space.space16,
            onRetry = spaces::refresh
        )
    }
}
