/*
 * Renders one bundle offer card in a lazy list. invoke looks up the bundle at the given index and
 * sizes the card to half the screen width left after 32 dp of spacing. It then hands the card a
 * click action bound to that bundle.
 */
package com.solnerio.android.ui.screens.home.home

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
import com.solnerio.android.ui.components.BundleCard
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse

class BundleOffersItemContent(
    private val items: List<BrandsBundlesResponse>,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val termsAndConditions: (String) -> Unit,
    private val onBuyBtnClicked: (BrandsBundlesResponse) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val bundle = items[index]
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp
        // Half of the screen width left after taking off 32 dp. On a 360 dp screen this gives (360
        // - 32) / 2 = 164 dp, and integer division drops any odd remainder.
        val width = (screenWidth - 32) / 2
        val modifier = Modifier
            .width(width.dp)
            .clip(MaterialTheme.shapes.extraSmall)
            .border(
                width = MaterialTheme.space.space1,
                color = MaterialTheme.colorScheme.outline,
                shape = MaterialTheme.shapes.extraSmall
            )
        // Keyed on the callback and the bundle, so the card gets the same lambda across
        // recompositions until either of them changes.
        val action = remember(onBuyBtnClicked, bundle) {
            { onBuyBtnClicked(bundle) }
        }
        BundleCard(
            modifier = modifier,
            bundle = bundle,
            appNavigationViewModel = appNavigationViewModel,
            termsAndConditions = termsAndConditions,
            onBuyBtnClicked = action
        )
    }
}
