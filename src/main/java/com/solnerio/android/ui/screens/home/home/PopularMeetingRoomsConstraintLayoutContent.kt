/*
 * Composes the trending meeting rooms section inside a constraint layout scope. It shows a title,
 * a "View all" link only for a successful result with more than two rooms, and a horizontal row of
 * room cards pinned beneath the title. Each composition first writes the shared tracker and
 * composition source, then resets the scope so refs and constraints are recorded afresh. After
 * composing, a side effect built from the scope, the start and end constraint set states and the
 * channel runs, so the constraints gathered here are handed on once per successful composition.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.navigation.NavController
import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.popular_space.PopularSpaceResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.channels.Channel

/**
 * The two constraint set states and the channel are not used while composing; they only pass
 * through to the side effect.
 */
internal class PopularMeetingRoomsConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val trendyMeetingRooms: Result<List<PopularSpaceResponse>>,
    private val navController: NavController,
    private val viewModel: HomeViewModel
) {
    @Composable
    operator fun invoke() {
        // Written on every composition, before anything else, so the tracker is touched each time
        // this content recomposes.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set to something else is left as
        // it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Starts the scope afresh so createRefs and constrainAs below record only this pass's refs
        // and constraints.
        scope.reset()
        with(scope) {
            val (popularTitleRef, ivLikeRef, popularRvRef) = createRefs()
            Text(
                text = stringResource(id = R.string.trending_meeting_rooms),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.constrainAs(popularTitleRef) {
                    start.linkTo(parent.start, margin = 16.dp)
                    top.linkTo(parent.top)
                },
                style = MaterialTheme.typography.bodyLarge
            )
            // "View all" is only offered when there are more rooms than fit the row
            if (trendyMeetingRooms is Result.Success && (trendyMeetingRooms.body?.size ?: 0) > 2) {
                // Remembered per nav controller so the click lambda stays the same object across
                // recompositions.
                val onClick = remember(navController) {
                    {
                        navController.navigate(
                            Spaces(
                                App.R().getString(R.string.mr_cr_key), true,
                                0.0F, 0.0F, "MrCrType", true, emptyList()
                            )
                        )
                    }
                }
                Text(
                    text = stringResource(id = R.string.view_all),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .constrainAs(ivLikeRef) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end, 16.dp)
                        }
                        .clickable(onClick = onClick),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Rebuilt only when the result, view model or nav controller changes; for example, a
            // switch from Error to Success after a retry produces new row content.
            val content = remember(trendyMeetingRooms, viewModel, navController) {
                PopularMeetingRoomsContent(
                    trendyMeetingRooms = trendyMeetingRooms,
                    viewModel = viewModel,
                    navController = navController
                )
            }
            // The row hangs 8 dp below the title and stretches between the parent's edges. It
            // never refers to the "View all" ref, so its place is the same whether or not the link
            // is shown.
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space12),
                modifier = Modifier.constrainAs(popularRvRef) {
                    start.linkTo(parent.start)
                    top.linkTo(popularTitleRef.bottom, margin = 8.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                contentPadding = PaddingValues(horizontal = MaterialTheme.space.space16),
                content = content,
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        val effect = remember(scope, channel) {
            PopularMeetingRoomsConstraints(
                scope = scope,
                start = startState,
                end = endState,
                channel = channel
            )
        }
        // SideEffect runs after each composition that succeeds, so the constraints are passed on
        // only once this content has been applied.
        SideEffect(effect = effect)
    }
}
