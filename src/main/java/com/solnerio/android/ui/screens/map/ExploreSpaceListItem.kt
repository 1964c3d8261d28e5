/*
 * Draws one paged space as a clickable full-width card with a spacer below it. Items that are not
 * loaded yet, and spaces with neither passes nor memberships, draw nothing.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.solnerio.android.ui.components.LargeSpaceCard
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.local.room.entity.SpaceDataEntity

@Composable
fun LazyItemScope.ExploreSpaceListItem(
    spaces: LazyPagingItems<SpaceDataEntity>,
    onSpaceCardClicked: (String) -> Unit,
    index: Int
) {
    // Indexing LazyPagingItems also tells Paging this position was accessed; a null result means
    // the item is not loaded yet, so the let block is skipped.
    val data = spaces[index]

    data?.let {
        // Only spaces offering passes or memberships are listed
        if (it.passes.isNullOrEmpty().not() || it.memberships.isNullOrEmpty().not()) {
            // A click hands the space id to the caller's callback, reading the item again by index
            // when the click happens.
            LargeSpaceCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.space.space16)
                    .clickable { onSpaceCardClicked(spaces[index]!!.id) },
                spaceType = SpaceType.ExploreType,
                null,
                data = data
            )
            // The spacer is inside the check, so a skipped space leaves no gap.
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        }
    }
}
