/*
 * Lazy list content that emits one column per enterprise in a purchased membership. Each column
 * shows that enterprise's brand logo, loaded from its URL at a fixed themed size. An instance is
 * passed wherever a LazyListScope builder is expected, such as a LazyRow's content.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse

class MembershipEnterpriseItems(
    private val membership: PurchasedMembershipsResponse,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // If details or enterpriseDetails is null, this falls back to an empty list, so no items
        // are emitted.
        val enterpriseDetails = membership.details?.enterpriseDetails ?: listOf()
        lazyRow.items(
            enterpriseDetails
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ShowImageFromUrl(
                    modifier = Modifier
                        .width(MaterialTheme.space.space130)
                        .height(MaterialTheme.space.space30),
                    url = it.enterprise?.brandLogo,
                )
            }
        }
    }
}
