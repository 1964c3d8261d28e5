/*
 * Fills a lazy row with two items for one membership: the start date cell, then the duration cell.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse

class CorporateFixedMembershipRowContent(private val membership: CorporateMembershipResponse): (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.item {
            // Content is called with the component as receiver inside the item lambda; this item
            // order sets the on-screen order.
            with(CorporateFixedStartDateItem(membership = membership)) { Content() }
        }
        lazyRow.item {
            with(CorporateFixedDurationItem(membership = membership)) { Content() }
        }
    }
}
