package com.solnerio.android.ui.screens.day_pass.booking

/**
 * Converts a content-type factory receiving a value into the index-aware
 * [androidx.compose.foundation.lazy.grid.LazyVerticalGridScope.items] callback shape.
 */
internal class IndexedGridContentType<T>(
    private val contentType: (value: T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    /**
     * index must lie within items. Cells that return equal content types can reuse each other's
     * compositions.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
