/*
 * Turns a key function of index and filter into an index-only key lookup that reads the filter
 * from items.
 */
package com.solnerio.android.ui.screens.membership.membership

import com.solnerio.data.pojo.response_model.membership.MembershipFilter

class MembershipStatusItemKey(
    private val key: (Int, MembershipFilter) -> Any,
    private val items: List<MembershipFilter>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])
}
