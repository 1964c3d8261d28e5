/*
 * Shows the membership offer at a given index as a full-width MembershipDeskOfferCard, and hands
 * every card the same no-argument onBuyBtnClicked callback.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.solnerio.data.pojo.response_model.membership.MembershipOfferItem

internal class MembershipDeskOfferItem(
    private val items: List<MembershipOfferItem>,
    private val onBuyBtnClicked: () -> Unit
) {
    /**
     * lazyItemScope is not read; index must lie within items, or the list lookup throws.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        MembershipDeskOfferCard(
            modifier = Modifier.fillMaxWidth(),
            item,
            onBuyBtnClicked
        )
    }
}
