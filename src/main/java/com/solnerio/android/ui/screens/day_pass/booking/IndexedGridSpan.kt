package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Converts a span factory receiving a [LazyGridItemSpanScope] + value pair into the index-aware
 * [androidx.compose.foundation.lazy.grid.LazyVerticalGridScope.items] span callback shape.
 */
internal class IndexedGridSpan<T>(
    private val span: (LazyGridItemSpanScope, T) -> GridItemSpan,
    private val items: List<T>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        // The grid supplies only an index, so the item is looked up here and span decides from it.
        // For example, index 2 passes items[2].
        return span(scope, items[index])
    }
}
