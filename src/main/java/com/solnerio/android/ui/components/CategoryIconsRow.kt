/*
 * Emits one badge image per category of a purchased membership into a lazy list scope.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.res.painterResource
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse

class CategoryIconsRow(
    private val membership: PurchasedMembershipsResponse
) : (LazyListScope) -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        with(lazyScope) {
            // Null details or categoryDetails fall back to an empty list, so no items are emitted.
            items(membership.details?.categoryDetails ?: emptyList()) {
                Image(
                    painter = painterResource(
                        id = Helper.getBadgeIcon(
                            spaceType = it.category?.name
                        )
                    ),
                    contentDescription = "space type icon"
                )
            }
        }
    }
}
