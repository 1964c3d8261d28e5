/*
 * Adds three items to a lazy list, in order: start date, total visits and remaining visits. Each
 * item composes the Content of an object built from the same membership response.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse

private class PersonalMLBundleCardRow(private val membership: PurchasedMembershipsResponse) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        // A null key makes the list identify each item by its position, so the three items are
        // told apart only by this call order.
        lazyRow.item(
            key = null,
            contentType = null,
            content = { with(PersonalMLBundleCardStartDate(membership)) { Content() } }
        )
        lazyRow.item(
            key = null,
            contentType = null,
            content = { with(PersonalMLBundleCardTotalVisits(membership)) { Content() } }
        )
        lazyRow.item(
            key = null,
            contentType = null,
            content = { with(PersonalMLBundleCardRemainingVisits(membership)) { Content() } }
        )
    }
}
