/*
 * Fills a LazyRow with four items for one membership, added in the order they are shown.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.lazy.LazyListScope

import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse

class MembershipItemsLazyRowContent(private val membership: PurchasedMembershipsResponse) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        with(lazyRow) {
            // The first three objects receive the item block's LazyItemScope; the fourth takes
            // none.
            item { MembershipsPersonalCardStartDate(membership)(this) }
            item { MembershipsPersonalCardLockInPeriod(membership)(this) }
            item { MembershipsPersonalCardBillingDuration(membership)(this) }
            item { MembershipDurationItem(membership).invoke() }
        }
    }
}
