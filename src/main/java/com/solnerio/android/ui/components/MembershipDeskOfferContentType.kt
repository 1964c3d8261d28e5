/*
 * Turns a per-item content-type function into one that takes an index, looking the item up in
 * items first.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.response_model.membership.MembershipOfferItem

private class MembershipDeskOfferContentType(
    private val contentType: (MembershipOfferItem) -> Any?,
    private val items: List<MembershipOfferItem>
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
