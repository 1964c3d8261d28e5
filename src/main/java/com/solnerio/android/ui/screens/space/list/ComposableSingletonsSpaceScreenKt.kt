/*
 * Holds two composable lambdas stored as object fields for use inside a lazy list: a full-width
 * shimmer card with a trailing spacer, and a bare vertical gap. Both read their spacing from the
 * theme's space16 value.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.components.LargeSpaceCardShimmer
import com.solnerio.android.ui.theme.space

@Suppress("ktlint")
object ComposableSingletonsSpaceScreenKt {

    /**
     * The trailing spacer adds space below every shimmer card, so consecutive cards stay separated
     * without extra gap items.
     */
    internal val spaceCardShimmerItem: @Composable LazyItemScope.(Int) -> Unit = { index ->
        LargeSpaceCardShimmer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            null
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
    }

    /**
     * Uses the same height as the spacer after each shimmer card.
     */
    internal val itemGap: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
    }
}
