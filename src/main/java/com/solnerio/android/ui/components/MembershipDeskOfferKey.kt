/*
 * Turns a per-item key function into one that takes an index by reading items[index] first; the
 * key it returns cannot be null.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.response_model.membership.MembershipOfferItem

private class MembershipDeskOfferKey(
    private val key: (MembershipOfferItem) -> Any,
    private val items: List<MembershipOfferItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
