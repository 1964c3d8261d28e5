package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * Each val is built once with this object, and every reader shares that one lambda instance.
 */
internal object ComposableSingletonsSharedComponentsKt {
    internal val lambda1: @Composable RowScope.() -> Unit = ViewOnMapLabel

    /**
     * The extra Int after LazyItemScope is the item index, for item content that takes an index.
     */
    internal val lambda2: @Composable LazyItemScope.(Int) -> Unit = SpaceMediumShimmerListItem

    internal val lambda3: @Composable LazyItemScope.() -> Unit = EmptySectionItem

    internal val lambda4: @Composable LazyItemScope.(Int) -> Unit = SpaceMediumShimmerItem

    internal val lambda5: @Composable LazyGridItemScope.() -> Unit = CategoryGridShimmer

    internal val lambda6: @Composable LazyGridItemScope.() -> Unit = GridSpacerItem

    internal val lambda7: @Composable LazyGridItemScope.(Int) -> Unit = GridItemLoadingShimmer

    internal val lambda8: @Composable RowScope.() -> Unit = RemoveButton

    internal val lambda9: @Composable RowScope.() -> Unit = RetryLabel

    internal val lambda10: @Composable RowScope.() -> Unit = SecondRetryLabel
}
