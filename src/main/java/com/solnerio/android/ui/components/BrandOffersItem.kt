/*
 * Draws one brand bundle from a list as a BrandCard for a lazy row. The card receives the item,
 * the terms callback and a remembered buy handler bound to that item.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse

class BrandOffersItem(
    private val items: List<BrandsBundlesResponse>,
    private val termsAndConditions: (tnc: String) -> Unit,
    private val onBuyBtnClicked: (brand: BrandsBundlesResponse) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within items; any other index throws.
        items[index].also {
            // Width is half the screen after 40dp of spacing: on a 360dp screen, (360 - 40) / 2 =
            // 160dp. The integer division drops an odd remainder, so 361 also gives 160.
            val offset = LocalConfiguration.current.screenWidthDp
            // Clip and border use the same extraSmall shape, so the border follows the clipped
            // corners. remember, keyed on the callback and the item, reuses one
            // BrandOffersBuyClick across recompositions until either of them changes.
            BrandCard(
                Modifier
                    .width(((offset - 40) / 2).dp)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .border(
                        MaterialTheme.space.space1,
                        MaterialTheme.colorScheme.outline,
                        MaterialTheme.shapes.extraSmall
                    ),
                brand = it,
                termsAndConditions = termsAndConditions,
                remember(onBuyBtnClicked, it) { BrandOffersBuyClick(onBuyBtnClicked, it) }
            )
        }
    }
}
