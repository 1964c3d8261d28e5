/*
 * Turns a list position into an item key by applying key to the pass at that index.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.sharedmodels.Pass

class DeskOfferSectionItemKey(
    private val key: (Pass) -> Any,
    private val items: List<Pass>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
