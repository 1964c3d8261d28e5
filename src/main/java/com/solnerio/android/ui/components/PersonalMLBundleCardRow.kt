package com.solnerio.android.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse

/**
 * Three items are added in this fixed order. With null keys each item is known only by its
 * position, so reordering these calls changes which item keeps which saved state.
 */
private class PersonalMLBundleCardRow(private val membership: PurchasedMembershipsResponse) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.item(
            key = null,
            contentType = null,
            content = composableLambdaInstance(
                -1486877169,
                true,
                PersonalMLBundleCardRowItem1(membership)
            )
        )
        lazyRow.item(
            key = null,
            contentType = null,
            content = composableLambdaInstance(
                -1061843194,
                true,
                PersonalMLBundleCardRowItem2(membership)
            )
        )
        lazyRow.item(
            key = null,
            contentType = null,
            content = composableLambdaInstance(
                882128711,
                true,
                PersonalMLBundleCardRowItem3(membership)
            )
        )
    }
}
