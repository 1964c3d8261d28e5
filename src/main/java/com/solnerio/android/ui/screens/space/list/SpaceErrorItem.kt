/*
 * Shows an error section with a retry action when the space list's refresh fails, but only while
 * the list holds no items.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.theme.space
import com.solnerio.data.local.room.entity.SpaceDataEntity

//Error section for Space List
@Composable
internal fun SpaceErrorItem(spaces: LazyPagingItems<SpaceDataEntity>) {
    // With one or more items already present nothing is drawn, so loaded content stays visible
    // instead of being replaced by the error.
    if (spaces.itemCount < 1) {
        // The message comes from the refresh error's throwable, falling back to empty text when it
        // has none. Retry asks paging to repeat the failed load.
        ShowErrorSection(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space410),
            message = (spaces.loadState.refresh as LoadState.Error).error.message ?: "",
            onRetry = spaces::retry
        )
    }
}
