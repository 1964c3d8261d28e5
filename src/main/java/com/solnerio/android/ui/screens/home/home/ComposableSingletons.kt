/*
 * Supplies ready-made composable lambdas that home-screen lists and flow rows use as item content
 * while data loads, or when a section has nothing to show. Loading placeholders are skeleton cards
 * or shimmering boxes. Their widths come from the current screen width in LocalConfiguration, so
 * they are recomputed when the configuration changes. Empty-state items draw ShowEmptySection
 * across the full width. The lambdas keep no state and read MaterialTheme values at call time, so
 * they need a composition under the app theme.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solnerio.android.R
import com.solnerio.android.ui.components.CategoryCardShimmer
import com.solnerio.android.ui.components.OfferBundleCardShimmer
import com.solnerio.android.ui.components.SeatTypeCardShimmer
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.SpaceCardShimmer
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.theme.newCardColor
import com.solnerio.android.ui.theme.space

/**
 * Each lambda is stored as an object val, so it exists as a single instance and callers pass the
 * same reference on every recomposition instead of building a new lambda.
 */
internal object ComposableSingletonsHomeScreenKt {

    /**
     * The width is half of the screen width minus 32dp, using integer division before the dp
     * conversion. On a 360dp screen this gives (360 - 32) / 2 = 164dp, and on a 361dp screen the
     * odd remainder is dropped, so it is still 164dp. Clip comes before border, so the content is
     * cut to the extraSmall shape and the border follows the same outline.
     */
    internal val offerBundleCardShimmerItem: @Composable (LazyItemScope.(Int) -> Unit) =
        { _ ->
            val configuration = LocalConfiguration.current

            OfferBundleCardShimmer(
                modifier = Modifier
                    .width((configuration.screenWidthDp.minus(32).div(2)).dp)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .border(
                        width = MaterialTheme.space.space1,
                        color = MaterialTheme.colorScheme.outline,
                        shape = MaterialTheme.shapes.extraSmall,
                    ),
            )
        }

    //region Offer bundle

    internal val brandCardShimmerItem: @Composable (LazyItemScope.(Int) -> Unit) = { _ ->
        val configuration = LocalConfiguration.current

        OfferBundleCardShimmer(
            modifier = Modifier
                .width((configuration.screenWidthDp.minus(40).div(2)).dp)
                .clip(MaterialTheme.shapes.extraSmall)
                .border(
                    width = MaterialTheme.space.space1,
                    color = MaterialTheme.colorScheme.outline,
                    shape = MaterialTheme.shapes.extraSmall,
                ),
        )
    }

    /**
     * Takes no index, so it fills a single item slot rather than a counted range of placeholders.
     */
    internal val emptySectionItem: @Composable (LazyItemScope.() -> Unit) = {
        ShowEmptySection(
            modifier = Modifier.fillMaxWidth(),
        )
    }

    //endregion

    //region Seat Types

    internal val seatTypeCardsShimmer: @Composable (FlowRowScope.() -> Unit) = {
        repeat(4) {
            // This is read on each of the four passes, and every card gets the same width,
            // (screenWidthDp - 48) / 2, which is 156dp on a 360dp screen.
            val configuration = LocalConfiguration.current

            // The background is painted in newCardColor with the medium shape, unlike the list
            // placeholders here, which use outlined extraSmall shapes.
            SeatTypeCardShimmer(
                modifier = Modifier
                    .width((configuration.screenWidthDp.minus(48).div(2)).dp)
                    .background(
                        color = newCardColor,
                        shape = MaterialTheme.shapes.medium,
                    ),
            )
        }
    }

    //endregion

    internal val needHelpText: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.need_help),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * The lambda's single index parameter is left unnamed and unused. The width deducts 40dp,
     * giving 160dp on a 360dp screen, while the height is fixed at space230 whatever the screen
     * size. The background fills the extraSmall shape first, and then the border is drawn on top
     * along the same shape.
     */
    internal val trendySpaceShimmerItem: @Composable (LazyItemScope.(Int) -> Unit) =
        {
            val configuration = LocalConfiguration.current

            SpaceCardShimmer(
                modifier = Modifier
                    .height(MaterialTheme.space.space230)
                    .width((configuration.screenWidthDp.minus(40).div(2)).dp)
                    .background(
                        color = MaterialTheme.colorScheme.background,
                        shape = MaterialTheme.shapes.extraSmall,
                    )
                    .border(
                        width = MaterialTheme.space.space1,
                        color = MaterialTheme.colorScheme.outline,
                        shape = MaterialTheme.shapes.extraSmall,
                    ),
            )
        }

    /**
     * Draws the same full-width empty section as emptySectionItem, for the trendy spaces list.
     */
    internal val trendySpacesEmptyItem: @Composable (LazyItemScope.() -> Unit) =
        {
            ShowEmptySection(
                modifier = Modifier.fillMaxWidth(),
            )
        }

    /**
     * Builds the same card placeholder as trendySpaceShimmerItem, with identical height, width,
     * background and border.
     */
    internal val popularMeetingRoomShimmerItem: @Composable (LazyItemScope.(Int) -> Unit) = {
        val configuration = LocalConfiguration.current

        SpaceCardShimmer(
            modifier = Modifier
                .height(MaterialTheme.space.space230)
                .width((configuration.screenWidthDp.minus(40).div(2)).dp)
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = MaterialTheme.shapes.extraSmall,
                )
                .border(
                    width = MaterialTheme.space.space1,
                    color = MaterialTheme.colorScheme.outline,
                    shape = MaterialTheme.shapes.extraSmall,
                ),
        )
    }

    internal val popularMeetingRoomsEmptyItem: @Composable (LazyItemScope.() -> Unit) = {
        ShowEmptySection(
            modifier = Modifier.fillMaxWidth(),
        )
    }

    //region Categories

    internal val categoryShimmerItem: @Composable (LazyItemScope.(Int) -> Unit) = { _ ->
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space6),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A space60 square stands in for the category image. Clip comes before shimmerEffect,
            // so the animated fill stays inside the extraSmall corners.
            Box(
                modifier = Modifier
                    .size(MaterialTheme.space.space60)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            // A bar space44 wide and space14 high, with space2 corner radius, stands in for the
            // label. The Column arrangement places it space6 below the square.
            Box(
                modifier = Modifier
                    .height(MaterialTheme.space.space14)
                    .width(MaterialTheme.space.space44)
                    .clip(RoundedCornerShape(MaterialTheme.space.space2))
                    .shimmerEffect(),
            )
        }
    }

    /**
     * Passes a bare Modifier, so the size and look come entirely from CategoryCardShimmer, and the
     * index is ignored.
     */
    internal val popularAreaShimmerItem: @Composable (LazyItemScope.(Int) -> Unit) = { _ ->
        CategoryCardShimmer(
            modifier = Modifier,
        )
    }

    //endregion
}
