/*
 * Composes the map screen inside a ConstraintLayoutScope: a full-size map with one price label per
 * paged space, a read-only search bar that navigates when clicked, a filter section placed
 * relative to the search bar, and the space list. Each composition marks the content tracker,
 * resets the scope before creating fresh refs, and constrains each child. After the composition
 * succeeds, the scope is handed to ConstraintSetSync so that the resulting constraints reach the
 * start and end states or the channel.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.google.maps.android.compose.CameraPositionState
import com.solnerio.android.R
import com.solnerio.android.ui.components.FilterSection
import com.solnerio.android.ui.components.MapSection
import com.solnerio.android.ui.components.SearchBar
import com.solnerio.android.ui.theme.space
import com.solnerio.data.local.room.entity.SpaceDataEntity
import kotlinx.coroutines.channels.Channel

/**
 * start, end and channel are only passed on to ConstraintSetSync, while contentTracker and
 * compositionSource are written directly by Content.
 */
class SpaceMapContainerContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val lazyListState: LazyListState,
    private val spaces: LazyPagingItems<SpaceDataEntity>,
    private val cameraPositionState: CameraPositionState,
    private val locations: List<SpaceDataEntity>,
    private val navController: NavController,
    private val viewModel: SpaceMapViewModel,
    private val onFilterClicked: (SpaceFilterSubmitFlags?, List<PromotionDataEntity?>?) -> Unit,
    private val onSpaceClicked: (String) -> Unit,
    private val isFocused: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        // Records that this content has composed, on every composition rather than only the first.
        contentTracker.value = Unit

        // Only an Unknown source is switched to Content, so a source that is already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = androidx.constraintlayout.compose.CompositionSource.Content
        }
        // The reset must come before createRefs so that refs and constraints from the previous
        // composition are not mixed into this one.
        scope.reset()

        val (
            searchSection,
            filterSection,
            spaceListSection
        ) = scope.createRefs()

        // The map is not constrained and fills the whole layout; the children composed after it
        // are placed over it.
        MapSection(
            modifier = Modifier
                .fillMaxSize(),
            cameraPositionState = cameraPositionState,
            zoomLevel = lazyListState.firstVisibleItemIndex,
            spaceLocations = locations,
            priceRange = spaces.itemSnapshotList.map { space ->
                var priceString: String? = null

                // A pass price is the formatted amount plus a unit suffix, e.g. an amount of 12.5
                // on a pass that allows add-on hours gives price_format_double of 12.5 followed by
                // slash_hour.
                space?.passes?.firstOrNull()?.passAmount?.actualAmount?.let {
                    priceString = stringResource(
                        R.string.price_format_double,
                        it
                    ) + if (space?.passes?.firstOrNull()?.passAmount?.actualAmount != null) {
                        // Passes that allow add-on hours are labelled per hour, and all others per
                        // day.
                        if (space?.passes?.firstOrNull()?.isAllowedAddonHrs ==
                            true)
                            stringResource(R.string.slash_hour)
                        else
                            stringResource(R.string.slash_day)
                    } else {
                        stringResource(R.string.slash_hour)
                    }
                }
                // With no pass price, the first membership's amount is labelled per month; with
                // neither, and for unloaded null items, the label is not_available.
                if (priceString == null) {
                    priceString =
                        space?.memberships?.firstOrNull()?.membershipAmount?.actualAmount?.let {
                            stringResource(R.string.price_format_double, it) +
                                    stringResource(R.string.slash_month)
                        } ?: stringResource(R.string.not_available)
                }
                // This yields one label per snapshot item, in the same order as spaces.
                priceString
            }
        )

        SearchBar(
            modifier = with(scope) {
                Modifier
                    .constrainAs(
                        ref = searchSection,
                        constrainBlock = SpaceMapTopConstraints
                    )
            }
                .background(MaterialTheme.colorScheme.background)
                .clip(MaterialTheme.shapes.extraSmall)
                .border(
                    MaterialTheme.space.space1,
                    MaterialTheme.colorScheme.outline
                )
                .onFocusEvent(remember {
                    // Unkeyed remember keeps a single listener for the life of this composition.
                    FocusListener(isFocused)
                })
                .clickable(
                    onClick = remember(navController) {
                        // Keyed on navController, so the click action is rebuilt only when the
                        // controller changes.
                        NavigateAction(
                            navController
                        )
                    }
                ),
            icon = R.drawable.ic_search_24,
            readOnly = true,
            placeholder = remember(navController) {
                SearchBarAction(navController)
            }
        )

        FilterSection(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = filterSection,
                    constrainBlock = remember(searchSection) {
                        // The filter constraint depends on the search bar's ref and is rebuilt
                        // only when that ref changes.
                        FilterConstraint(
                            searchSection
                        )
                    }
                )
            },
            isPriceChanged = viewModel.isPriceNotChanged(),
            popularSpace = viewModel.isPopularSpace.collectAsStateWithLifecycle().value,
            spaceFilterList = viewModel.spaceFilterSubmitFlags,
            onFilterClicked = onFilterClicked
        )

        MapSpaceList(
            modifier = with(scope) {
                Modifier
                    .constrainAs(
                        ref = spaceListSection,
                        constrainBlock = FilterListConstraint
                    )
            },
            viewModel = viewModel,
            spaceListState = lazyListState,
            spaces = spaces,
            onSpaceCardClicked = onSpaceClicked,
            callback = remember(viewModel) { SpaceListCallback(viewModel) }
        )

        // SideEffect runs after every successful composition, so the snapshot sees all the
        // constrainAs calls above; the sync object is rebuilt only when the scope or the channel
        // changes.
        SideEffect(remember(scope, channel) {
            ConstraintSetSync(scope, start, end, channel)
        })
    }
}
