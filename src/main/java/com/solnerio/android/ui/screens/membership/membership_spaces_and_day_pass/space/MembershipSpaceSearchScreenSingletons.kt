@file:Suppress("ktlint")

package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.SpaceCityCardShimmer
import com.solnerio.android.ui.theme.space

/**
 * Lazy-list item lambdas for the space search screen, held in an object so each is built once and
 * reused on every recomposition. refreshShimmer and appendShimmer ignore their Int index, so every loading
 * row is the same full-width shimmer. emptyResultSection pushes the empty-result section down by space180.
 */
object MembershipSpaceSearchScreenSingletons {
    // Loading placeholder item
    internal val refreshShimmer: @Composable LazyItemScope.(Int) -> Unit = {
            _: Int,
            ->
        SpaceCityCardShimmer(
            modifier = Modifier
                .fillMaxWidth(),
        )
        Spacer(
            modifier = Modifier
                .width(
                    MaterialTheme.space.space16
                )
        )
    }

    // Empty result item
    internal val emptyResultSection: @Composable LazyItemScope.() -> Unit = {
        ShowEmptySection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = MaterialTheme.space.space180
                ),
            iconSize = MaterialTheme.space.space100,
        )
    }

    // Loading placeholder item
    internal val appendShimmer: @Composable LazyItemScope.(Int) -> Unit = {
            _: Int,
            ->
        SpaceCityCardShimmer(
            modifier = Modifier
                .fillMaxWidth(),
        )
        Spacer(
            modifier = Modifier
                .width(
                    MaterialTheme.space.space16
                )
        )
    }
}
