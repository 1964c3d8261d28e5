/*
 * Draws one popular-area card in the home screen's paged row and opens the day-pass listing for
 * that area when tapped. HomeScreen builds one per index and calls it with the LazyRow's item
 * scope; the card reads its area from the LazyPagingItems it was given.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.components.PopularAreaCard
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.location.PopularAreaResponse

/**
 * A composable function type, so HomeScreen can build it and call it with the item scope and an
 * index.
 */
class PopularAreaItem(
    private val navController: NavController,
    private val popularAreas: LazyPagingItems<PopularAreaResponse>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // Width is a quarter of the screen less 32dp, for example (360 - 32) / 4 = 82dp. The click
        // lambda is remembered per navController, paging items and index, so recompositions reuse
        // it.
        PopularAreaCard(
            modifier = Modifier
                .width(((LocalConfiguration.current.screenWidthDp - 32) / 4).dp)
                .clickable(
                    onClick =
                    remember(navController, popularAreas, index) {
                        {
                            // Opens the day-pass space list filtered to this one area's id.
                            navController.navigate(
                                Spaces(
                                    listTypeId = App.R().getString(R.string.day_pass_key),
                                    screen = "DayPassType",
                                    areasId = listOf(popularAreas[index]!!.id)
                                )
                            )
                        }
                    }
                ),
            spaceImgHeight = MaterialTheme.space.space60,
            item = popularAreas.get(index)!!
        )
    }
}
