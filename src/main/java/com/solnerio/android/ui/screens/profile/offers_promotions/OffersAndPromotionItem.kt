/*
 * Draws one offers and promotions card as a lazy list item, at a fixed width taken from the
 * theme's spacing scale.
 */
package com.solnerio.android.ui.screens.profile.offers_promotions

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.solnerio.android.ui.components.OffersAndPromoCard
import com.solnerio.android.ui.theme.space

@Composable
fun LazyItemScope.OffersAndPromotionItem(
    index: Int,
) {
    // The width comes from the theme's space190 value, so every card has the same width.
    OffersAndPromoCard(
        modifier = Modifier.width(MaterialTheme.space.space190)
    )
}
