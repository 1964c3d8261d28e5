/*
 * Adapts a per-item key function to the index-based form LazyListScope.items takes, looking the
 * category up by position.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.sharedmodels.CategoryDetails

internal class CorporateMLMembershipCardItemKey(
    private val key: Function1<Any, Any>,
    private val items: List<CategoryDetails>,
) : Function1<Int, Any> {

    override fun invoke(it: Int): Any {
        return key.invoke(items.get(it))
    }
}
