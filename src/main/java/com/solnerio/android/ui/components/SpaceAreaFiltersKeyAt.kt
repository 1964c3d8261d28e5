/*
 * Turns an index into a key by applying key to items[index]; an out-of-range index throws.
 */
package com.solnerio.android.ui.components

private class SpaceAreaFiltersKeyAt(
    private val key: ((Any?) -> Any),
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
