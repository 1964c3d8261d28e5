/*
 * Builds fixed composable lambdas for the day-pass slot grid: a shimmer placeholder cell, an
 * empty-state message and a blank spacer. Each is typed as a LazyGridItemScope extension, so it
 * can be passed straight where grid item content is expected. Being vals on an object, each lambda
 * is created once and reused on every recomposition.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.membership_day_pass

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.theme.space

/**
 * Holds no mutable state, only the three lambdas, so callers can share them freely.
 */
object MembershipDayPassScreenSingletons {

    // Shimmer placeholder shown for each grid cell while slots are loading
    internal val slotShimmer: @Composable LazyGridItemScope.(Int) -> Unit = { _: Int ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.space.space70)
                .clip(MaterialTheme.shapes.small)
                .shimmerEffect()
        )
    }

    /**
     * Takes no index, unlike the shimmer lambda; the large top padding pushes the message down
     * inside the grid area.
     */
    internal val noSlotsSection: @Composable LazyGridItemScope.() -> Unit = {
        ShowEmptySection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space159),
            message = "No Slots are currently available!",
            description = "Looks like no slots are available currently, Please try again later."
        )
    }

    /**
     * Draws nothing and only reserves theme space80 of height within its grid item.
     */
    internal val bottomSpacer: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(MaterialTheme.space.space80))
    }

}
