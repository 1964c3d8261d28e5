package com.solnerio.android.ui.screens.day_pass.booking

/**
 * Converts a key factory receiving an item into an index-based lambda for
 * [androidx.compose.foundation.lazy.grid.LazyVerticalGridScope.items].
 */
internal class IndexedGridKey<T>(
    private val key: (item: T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    /**
     * index must lie in 0 until items.size, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
