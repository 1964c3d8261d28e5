/*
 * Turns the popular meeting rooms result into lazy list entries: placeholders while loading, one
 * bordered, clickable card per room on success, one empty-state entry when the body is null or
 * empty, and one error entry on failure. As a function of LazyListScope, the instance can be
 * passed as a list-building block. Cards read their distance text from the view model and navigate
 * through the NavController.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.PopularMeetingSpaceCard
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.popular_space.PopularSpaceResponse
import com.solnerio.data.remote.Result

internal class PopularMeetingRoomsContent(
        private val trendyMeetingRooms: Result<List<PopularSpaceResponse>>,
        private val viewModel: HomeViewModel,
        private val navController: NavController
    ) : (LazyListScope) -> Unit {
        override fun invoke(lazyScope: LazyListScope) {
            when (trendyMeetingRooms) {
                is Result.Loading -> {
                    // The placeholder count is fixed at four and does not depend on how many rooms
                    // arrive later.
                    lazyScope.items(4, itemContent = ComposableSingletonsHomeScreenKt.popularMeetingRoomShimmerItem)
                }

                is Result.Success -> {
                    // The body may be null; isNullOrEmpty below covers both cases and lets size
                    // and indexing be used without further null checks.
                    val meetingRooms = trendyMeetingRooms.body
                    // A missing or empty body both show the empty-state message
                    if (!meetingRooms.isNullOrEmpty())
                        lazyScope.items(
                            meetingRooms.size
                        ) { index ->
                            val item = meetingRooms[index]
                            // Screen width less 32dp, halved with integer division: a 360dp screen
                            // gives (360 - 32) / 2 = 164dp, and so does a 361dp screen.
                            val width =
                                (LocalConfiguration.current.screenWidthDp - 32) / 2

                            // Fill and border use the same extraSmall shape, and the click handler
                            // is remembered per navController and item pair. Distance shows the
                            // not-available text until the view model's flow emits, and is
                            // collected only while the lifecycle is at least started.
                            PopularMeetingSpaceCard(
                                modifier = Modifier
                                    .width(width.dp)
                                    .background(
                                        MaterialTheme.colorScheme.background,
                                        MaterialTheme.shapes.extraSmall
                                    )
                                    .border(
                                        MaterialTheme.space.space1,
                                        MaterialTheme.colorScheme.outline,
                                        MaterialTheme.shapes.extraSmall
                                    )
                                    .clickable(onClick = remember(navController, item) { PopularMeetingRoomSpaceClick(navController, item) }),
                                spaceDistance = viewModel.getSpaceDistance(
                                    item.location?.lat,
                                    item.location?.lng
                                ).collectAsStateWithLifecycle(
                                    stringResource(id = R.string.not_available)
                                ).value,
                                space = item
                            )
                        }
                    else
                        lazyScope.item(content = ComposableSingletonsHomeScreenKt.popularMeetingRoomsEmptyItem)
                }


                is Result.Error -> {
                    // Passes the failed result and the view model to PopularMeetingRoomsItem, then
                    // runs the block it returns in this item's scope.
                    lazyScope.item {
                        PopularMeetingRoomsItem(
                            trendyMeetingRooms,
                            viewModel
                        )(this)
                    }
                }
            }
        }
    }
