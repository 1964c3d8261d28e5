/*
 * Fills a lazy row with the trending-spaces section, chosen by the state of a loading result. An
 * error adds one error item built with the view model. Loading adds four shimmer placeholders.
 * Success adds one card per space, or a single empty item when the body is null or empty. Each
 * card takes its width from the screen width, opens that space's details on click, and shows a
 * distance that the view model supplies as a flow, collected as lifecycle-aware state.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.solnerio.android.R
import com.solnerio.android.ui.components.TrendySpaceCard
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse
import com.solnerio.data.remote.Result

/**
 * The result is fixed at construction, so showing a newer result takes a new instance invoked on
 * the row scope.
 */
internal class TrendySpacesLazyRowContent(
    private val trendySpaces: Result<List<TrendySpaceResponse>>,
    private val viewModel: HomeViewModel,
    private val navController: NavController
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        when (trendySpaces) {
            is Result.Error -> {
                lazyRow.item {
                    with(TrendySpacesErrorItem(trendySpaces, viewModel)) { Content() }
                }
            }

            is Result.Loading -> {
                // The placeholder count is fixed at 4, whatever size the real list turns out to
                // be.
                lazyRow.items(
                    count = 4,
                    itemContent = ComposableSingletonsHomeScreenKt.trendySpaceShimmerItem
                )
            }

            is Result.Success -> {
                // A null or empty success body shows the empty section below rather than an empty
                // row.
                if (trendySpaces.body.isNullOrEmpty().not()) {
                    (trendySpaces.body ?: emptyList()).run {
                        // No key is passed, so items are identified by their position in the list.
                        lazyRow.items(
                            items = this,
                        ) { item ->
                            val screenWidth = LocalConfiguration.current.screenWidthDp
                            // Two cards per screen width, leaving 32dp of horizontal spacing
                            val cardWidth = (screenWidth - 32) / 2
                            // On a 392dp screen each card is (392 - 32) / 2 = 180dp wide. Integer
                            // division drops the odd dp, so a 393dp screen also gives 180dp.
                            val paddingModifier =
                                Modifier.width(cardWidth.dp).background(
                                    color = MaterialTheme.colorScheme.background,
                                    shape = MaterialTheme.shapes.extraSmall


                                ).border(
                                    width = MaterialTheme.space.space1,
                                    color = MaterialTheme.colorScheme.outline,
                                    shape = MaterialTheme.shapes.extraSmall

                                )
                            // The click lambda is remembered per navController and item, so
                            // recompositions reuse it until either of them changes.
                            val onClick: () -> Unit = remember(navController, item) {
                                SpaceDetailNavigation(navController, item)
                            }

                            // The view model computes the distance from the space's coordinates.
                            // Until the flow emits, the card shows the "not available" string
                            // resource.
                            val distance = viewModel.getSpaceDistance(
                                item.location.lat,
                                item.location.lng
                            ).collectAsStateWithLifecycle(
                                initialValue = stringResource(id = R.string.not_available)
                            )
                            // Click handling is added after the width, background and border, so
                            // the whole card area responds to taps.
                            TrendySpaceCard(
                                modifier = paddingModifier.clickable(onClick = onClick),
                                distance = distance.value,
                                trendySpace = item,
                            )
                        }
                    }
                } else {
                    // A single item stands in for the whole section when there are no spaces to
                    // show.
                    lazyRow.item(content = ComposableSingletonsHomeScreenKt.trendySpacesEmptyItem)
                }
            }
        }
    }
}
