/*
 * Renders one brand offer cell in a lazy list. It takes the item at the given index as a
 * BrandsBundlesResponse, sizes the cell to half the screen width after spacing, and clips it and
 * draws a one-unit outline border with the extraSmall shape. It then hands the response, the terms
 * callback and a remembered buy action to BrandCard, so a tap on buy reaches onBuyBtnClicked with
 * this cell's response.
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
import com.solnerio.android.ui.components.BrandCard
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse

class BrandOffersItem(
    val items: List<*>,
    val termsAndConditions: Function1<String, Unit>,
    val onBuyBtnClicked: Function1<BrandsBundlesResponse, Unit>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The unchecked cast throws ClassCastException if the entry is another type, and get
        // throws for an index outside the list, so items must hold only BrandsBundlesResponse
        // values at every index this is called with.
        val response: BrandsBundlesResponse = items.get(index) as BrandsBundlesResponse

        // Two cards per row after 40dp of horizontal spacing
        // On a 360dp screen, (360 - 40) / 2 = 160dp per card; integer division drops the half dp
        // on odd remainders.
        val modifier = Modifier
            .width(((LocalConfiguration.current.screenWidthDp - 40) / 2).dp)
            .clip(MaterialTheme.shapes.extraSmall)
            .border(MaterialTheme.space.space1, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.extraSmall)

        // Keyed on both the callback and the response, so the same action object is reused across
        // recompositions until either one changes, which keeps the argument passed to BrandCard
        // stable.
        val onBuyAction = remember(onBuyBtnClicked, response) {
            BrandOffersBuyAction(onBuyBtnClicked, response)
        }
        BrandCard(modifier, response, termsAndConditions, onBuyAction)
    }
}
