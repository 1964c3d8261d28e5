/*
 * Holds composable functions as values, each typed with the receiver scope its caller supplies:
 * RowScope for row content, LazyItemScope for list items and LazyGridItemScope for grid items. The
 * entries typed with an Int also take a number from the caller. Because every entry is a val, each
 * read returns the same instance.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal object SharedComponentLambdas {
    internal val viewOnMapLabel: @Composable RowScope.() -> Unit = ViewOnMapLabel

    internal val spaceMediumShimmerListItem: @Composable LazyItemScope.(Int) -> Unit = SpaceMediumShimmerListItem

    internal val emptySectionItem: @Composable LazyItemScope.() -> Unit = EmptySectionItem

    internal val spaceMediumShimmerItem: @Composable LazyItemScope.(Int) -> Unit = SpaceMediumShimmerItem

    /**
     * A LazyGridItemScope receiver means this value can only be invoked inside a lazy grid item.
     */
    internal val categoryGridShimmer: @Composable LazyGridItemScope.() -> Unit = CategoryGridShimmer

    internal val gridSpacerItem: @Composable LazyGridItemScope.() -> Unit = GridSpacerItem

    internal val gridItemLoadingShimmer: @Composable LazyGridItemScope.(Int) -> Unit = GridItemLoadingShimmer

    /**
     * These row entries need a RowScope receiver, so they belong inside a Row-based slot.
     */
    internal val removeButton: @Composable RowScope.() -> Unit = RemoveButton

    internal val retryLabel: @Composable RowScope.() -> Unit = RetryLabel

    internal val secondRetryLabel: @Composable RowScope.() -> Unit = SecondRetryLabel
}
