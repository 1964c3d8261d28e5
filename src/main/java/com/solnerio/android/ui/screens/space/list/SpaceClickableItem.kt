/*
 * Renders one paged space entry as a full-width clickable card followed by a vertical gap. A tap
 * hands the entry's id to the caller's callback, and the card type comes from the navigation
 * data's screen string.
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

//Space card for Space List
@Composable
internal fun SpaceClickableItem(
    onSpaceClicked: (String) -> Unit,
    spaces: LazyPagingItems<SpaceDataEntity>,
    data: Spaces,
    index: Int
) {
    // The when turns the screen string into a card type. For example, "DayPassType" gives
    // SpaceType.DayPassType, and any unmatched string such as "Explore" falls through to
    // ExploreType. The click lambda reads the entry again at tap time rather than when the card is
    // drawn.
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
        spaces[index]!!
    )
    // The gap of space16 under each card keeps consecutive cards apart in the list.
    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
}
