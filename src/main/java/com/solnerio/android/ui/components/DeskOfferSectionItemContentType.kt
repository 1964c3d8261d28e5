/*
 * Turns a list position into a content type by applying contentType to the pass at that index.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.sharedmodels.Pass

class DeskOfferSectionItemContentType(
    private val contentType: (Pass) -> Any?,
    private val items: List<Pass>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
