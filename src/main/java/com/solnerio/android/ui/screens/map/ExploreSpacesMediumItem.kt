/*
 * Renders one paged space as a medium card inside a lazy list, skipping spaces that offer neither
 * passes nor memberships, and reports the space id when the card is clicked.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.solnerio.android.ui.components.SpaceMediumCard
import com.solnerio.android.ui.theme.space
import com.solnerio.data.local.room.entity.SpaceDataEntity

class ExploreSpacesMediumItem(
    private val spaces: LazyPagingItems<SpaceDataEntity>,
    private val onSpaceCardClicked: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // Indexing LazyPagingItems also tells the pager this position was accessed, which can
        // start loading more pages; a null result is a placeholder that has not loaded yet.
        val space = spaces[index]
        // Spaces without any pass or membership are not shown
        if (space?.passes?.isNotEmpty() != true && spaces[index]?.memberships?.isNotEmpty() != true) return
        SpaceMediumCard(
            Modifier
                .width((LocalConfiguration.current.screenWidthDp - 72).dp)
                .clickable(onClick = { onSpaceCardClicked(spaces[index]!!.id) }),
            spaces[index]!!
        )
        // The trailing spacer separates each card from the next one.
        Spacer(Modifier.width(MaterialTheme.space.space14))
    }
}
