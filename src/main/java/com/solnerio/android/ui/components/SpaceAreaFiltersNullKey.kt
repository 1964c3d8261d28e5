package com.solnerio.android.ui.components

/**
 * Default content type for the space area items: every item gets none.
 */
private object SpaceAreaFiltersNullKey : (Any?) -> Nothing? {
    /**
     * Ignores its argument; the Nothing? return type permits only null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
