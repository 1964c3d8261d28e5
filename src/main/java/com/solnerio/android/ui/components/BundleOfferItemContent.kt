/*
 * Renders one bundle card for a lazy list slot by looking up the bundle at the given index in the
 * list captured at construction. The navigation view model and the terms callback are handed
 * straight to BundleCard. The buy action reports the bundle shown in that slot back through
 * onBuyBtnClicked.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse

class BundleOfferItemContent(
    private val items: List<BrandsBundlesResponse>,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val termsAndConditions: (url: String?) -> Unit,
    private val onBuyBtnClicked: (BrandsBundlesResponse) -> Unit
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // Index must lie within items; an out-of-range index throws.
        val response = items[index]
        BundleCard(
            modifier = Modifier
                .width(((LocalConfiguration.current.screenWidthDp - 32)/2).dp)
                .clip(MaterialTheme.shapes.extraSmall)
                .border(MaterialTheme.space.space1, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.extraSmall),
            bundle = response,
            appNavigationViewModel = appNavigationViewModel,
            termsAndConditions = termsAndConditions) {
            // This trailing lambda captures this slot's response, so the callback receives exactly
            // the bundle this card displays.
            onBuyBtnClicked(response)
        }
    }
}
