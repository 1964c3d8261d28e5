/*
 * Fills a lazy row with membership icons. It adds one badge per space category when categories
 * exist, a single purchase-type icon when isAllAccess is true, and nothing otherwise.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse

internal class CorporateMLMembershipCardSpaceRow(
    private val membership: CorporateMembershipResponse,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyRow: LazyListScope) {
        if (!membership.spaceCategories.isNullOrEmpty()) {
            // The fallback only satisfies the type, because the check above already ruled out null
            // and empty.
            val spaceCategories = membership.spaceCategories ?: emptyList()
            val categoryIcon = CorporateMLMembershipCardCategoryIcon(spaceCategories)
            // With a null key, items are tracked by position, and each content type is null. For
            // example, three categories give indices 0 to 2.
            lazyRow.items(
                count = spaceCategories.size,
                key = null,
                contentType = CorporateMLMembershipCardItemContentType(
                    CorporateMLMembershipCardNoKey,
                    spaceCategories
                ),
            ) { index ->
                categoryIcon(this, index)
            }
        } else if (membership.isAllAccess == true) {
            // No categories: a single icon for the purchase type
            val purchaseIcon = CorporateMLMembershipCardPurchaseIcon(membership)
            lazyRow.item {
                purchaseIcon(this)
            }
        }
    }
}
