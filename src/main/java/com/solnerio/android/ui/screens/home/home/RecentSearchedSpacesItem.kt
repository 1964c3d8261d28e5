/*
 * Draws one recent-search entry in a lazy list as a fixed-width, bordered card that opens that
 * space's detail screen when tapped. The instance is itself the item-content function. It receives
 * the item scope and an index into the same list it was built with, so the count given to the lazy
 * list must not exceed items.size, or the lookup throws.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.solnerio.android.ui.components.RecentSearchSpaceCard
import com.solnerio.android.ui.navigation.pojo.SpaceDetail
import com.solnerio.android.ui.theme.newCardColor
import com.solnerio.data.local.room.entity.RecentSearchEntity

internal class RecentSearchedSpacesItem(
    private val items: List<RecentSearchEntity>,
    private val navController: NavController
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Screen width less 100dp: a 360dp screen gives a 260dp card.
        val width = LocalConfiguration.current.screenWidthDp - 100

        // The fill is newCardColor under a 0.3dp outline, and both are drawn in the theme's small
        // shape.
        RecentSearchSpaceCard(
            modifier = Modifier
                .width(width.dp)
                .background(newCardColor, MaterialTheme.shapes.small)
                .border(
                    0.3.dp,
                    MaterialTheme.colorScheme.outline,
                    MaterialTheme.shapes.small
                )
                .clickable {
                    // Opens the detail screen for this entry's spaceId, always with "DayPassType",
                    // as a recent search again.
                    navController
                        .navigate(
                            SpaceDetail(
                                item.spaceId,
                                "DayPassType",
                                isFromRecentSearch = true
                            )
                        )
                },
            item
        )
    }
}
