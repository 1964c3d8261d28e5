/*
 * Adapts a per-item content-type function to the index-based form LazyListScope.items takes,
 * looking the category up by position.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.sharedmodels.CategoryDetails

internal class CorporateMLMembershipCardItemContentType(
    private val contentType: Function1<Any, Any?>,
    private val items: List<CategoryDetails>,
) : Function1<Int, Any?> {

    override fun invoke(it: Int): Any? {
        return contentType.invoke(items.get(it))
    }
}
