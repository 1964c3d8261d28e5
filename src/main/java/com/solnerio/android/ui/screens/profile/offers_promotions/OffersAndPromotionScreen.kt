/*
 * Builds a scrollable offers and promotions screen with Jetpack Compose. The public entry point
 * delegates to a content composable, which stacks a titled top action bar, a horizontal row of
 * promotion items and a vouchers heading inside one vertically scrolling column. Each section
 * takes its full-width modifier from the caller and adds its own horizontal inset.
 */
package com.solnerio.android.ui.screens.profile.offers_promotions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R
import com.solnerio.android.ui.components.TopActionBarTextWithLeftIcon
import com.solnerio.android.ui.theme.space

@Composable
fun OffersAndPromotionScreen() {
    // Passes no state or arguments, so the content composable holds the whole layout.
    OffersAndPromotionScreenContent()

}

@Composable
fun OffersAndPromotionScreenContent() {
    // The vertical scroll gives the children unbounded height; the horizontally scrolling LazyRow
    // below copes with that, but a vertically scrolling lazy list placed here would not.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopActionBarTextWithLeftIcon(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16
                ),
            text = R.string.offer_and_promotions,
        )

        OffersSection(modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = MaterialTheme.space.space24
            ))

        VoucherSection(modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = MaterialTheme.space.space24
            ))


    }

}

@Composable
private fun OffersSection(modifier: Modifier) {

    // PaddingValues with one value pads all four sides, so the row adds 16 above and below on top
    // of the 24 top padding from the caller.
    LazyRow(
        modifier = modifier
        , contentPadding = PaddingValues(
            MaterialTheme.space.space16
        ),
        horizontalArrangement = Arrangement.spacedBy(
            MaterialTheme.space.space12
        )
    ) {

        // Emits a fixed count of four items and passes each index, 0 to 3, to the item composable.
        items(4) {
            OffersAndPromotionItem(it)
        }
    }
}

@Composable
private fun VoucherSection(modifier: Modifier) {
    ConstraintLayout(modifier = modifier) {

        // Destructures the single reference that the one constrained child uses.
        val (myVouchers) = createRefs()

        Text(
            modifier = Modifier.constrainAs(myVouchers) {
                // The start margin insets the heading, and the top link pins it to the container
                // top, so the caller's 24 top padding sets the gap above it.
                start.linkTo(parent.start, margin = 16.dp)
                top.linkTo(parent.top)
            },
            text = stringResource(R.string.my_vouchers),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
        )



    }

}
