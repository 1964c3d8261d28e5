/*
 * Renders one pass from the list as a desk offer card for a lazy list and passes the space flag
 * through to the card.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.solnerio.data.pojo.sharedmodels.Pass

class DeskOfferSectionItemContent(
    private val items: List<Pass>,
    private val isRtiSpace: Boolean,
    private val onBuyBtnClicked: (Pass) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val cardModel = items[index]
        DeskOfferCard(
            cardModel,
            isRtiSpace
        ) {
            // The buy tap hands back the pass shown on this card.
            onBuyBtnClicked(cardModel)
        }
    }
}
