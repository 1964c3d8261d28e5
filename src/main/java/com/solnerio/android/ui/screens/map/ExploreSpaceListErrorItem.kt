/*
 * Shows the error row of a paged space list as a full-width error section whose retry reloads the
 * list by calling refresh on the paging items.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.theme.space
import com.solnerio.data.local.room.entity.SpaceDataEntity

class ExploreSpaceListErrorItem(
    private val spaces: LazyPagingItems<SpaceDataEntity>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The retry lambda is remembered per spaces instance, so recomposition passes the same
        // function reference until the paging items object changes.
        ShowErrorSection(
            modifier = Modifier.fillMaxWidth(),
            iconSize = MaterialTheme.space.space100,
            onRetry = remember(spaces) { spaces::refresh },
        )
    }
}
