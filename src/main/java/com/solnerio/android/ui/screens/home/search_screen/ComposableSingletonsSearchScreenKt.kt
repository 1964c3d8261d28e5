package com.solnerio.android.ui.screens.home.search_screen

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
 * Holds list-item lambdas as single shared instances, so each call site reuses one object instead
 * of allocating a new one per composition.
 */
object ComposableSingletonsSearchScreenKt {

    // Loading placeholder for a city card in a lazy list
    internal val cityCardShimmerItem: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        SpaceCityCardShimmer(Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.width(MaterialTheme.space.space16))
    }

    // Empty state shown when the search yields nothing
    internal val emptySearchItem: @Composable LazyItemScope.() -> Unit = {
        ShowEmptySection(
            Modifier.fillMaxWidth().padding(top = MaterialTheme.space.space180),
            MaterialTheme.space.space100
        )
    }

    // Loading placeholder for a city card in a lazy list
    internal val cityCardAppendShimmerItem: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        SpaceCityCardShimmer(Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.width(MaterialTheme.space.space16))
    }
}
