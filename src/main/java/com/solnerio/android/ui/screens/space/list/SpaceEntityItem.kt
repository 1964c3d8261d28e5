/*
 * Draws a paged space entry as a clickable full-width card with a trailing gap, but only once the
 * paging item at the index has loaded. For a slot still holding a placeholder it draws nothing.
 * The card type is mapped from the navigation screen string, with unmatched strings becoming
 * ExploreType.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.solnerio.android.ui.components.LargeSpaceCard
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.local.room.entity.SpaceDataEntity

// Space card drawn only when the item at the index is loaded
@Composable
internal fun SpaceEntityItem(
    spaces: LazyPagingItems<SpaceDataEntity>,
    onSpaceClicked: (String) -> Unit,
    data: Spaces,
    index: Int
) {
    // Indexing LazyPagingItems returns null for a placeholder and also tells paging this position
    // was accessed, which can trigger loading further pages. The let makes the whole card
    // conditional on a loaded entity.
    spaces[index]?.let { spaceEntity ->
        LargeSpaceCard(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16)
                .clickable(onClick = {
                    onSpaceClicked(spaces[index]!!.id)
                }),
            when (data.screen) {
                "MembershipType" -> SpaceType.MembershipType
                "MrCrType" -> SpaceType.MrCrType
                "DayPassType" -> SpaceType.DayPassType
                else -> SpaceType.ExploreType
            },
            null,
            spaceEntity
        )
        // The spacer sits inside the let, so unloaded slots add no empty gap either.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
    }
}
