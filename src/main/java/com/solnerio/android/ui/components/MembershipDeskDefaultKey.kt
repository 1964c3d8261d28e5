/*
 * Key selector that returns null for every membership offer, whatever the item holds.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.response_model.membership.MembershipOfferItem

private object MembershipDeskDefaultKey: (MembershipOfferItem) -> Nothing? {
    override fun invoke(item: MembershipOfferItem): Nothing? {
        return null
    }
}
