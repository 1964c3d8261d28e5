package com.solnerio.android.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.remote.Result

/*
 * Brand offers grid: a heading, then a loading shimmer, an error, an empty notice
 * or the brand cards in rows of two.
 */

@Composable
fun BrandOffersGrid(
    bundleResponse: Result<List<BrandsBundlesResponse>>,
    onRetryClicked: () -> Unit,
    termsAndConditions: (String) -> Unit,
    onBuyBtnClicked: (BrandsBundlesResponse) -> Unit
) {
    // Every state but Success yields an empty list, so the grid rows are built only from loaded
    // data and a loading or error state never shows stale cards.
    val offers = (bundleResponse as? Result.Success)?.body ?: emptyList<BrandsBundlesResponse>()

    // Pairs the offers for the two-column rows, so 5 offers become rows of 2, 2 and 1. Only the
    // last row can hold a single card.
    val groupedOffers = offers.chunked(2)

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = stringResource(id = R.string.curated_bran_day_passes),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))

        when (bundleResponse) {

            is Result.Loading -> {
                // The placeholder is always a 2 by 2 grid, whatever the number of offers that
                // later loads.
                repeat(2) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        repeat(2) {
                            // Equal weights split the row width evenly, matching the width of the
                            // real cards below.
                            OfferBundleCardShimmer(
                                modifier = Modifier
                                    .weight(1f)
                                    .clip(MaterialTheme.shapes.extraSmall)
                                    .border(
                                        MaterialTheme.space.space1,
                                        MaterialTheme.colorScheme.outline,
                                        MaterialTheme.shapes.extraSmall
                                    )
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            is Result.Error -> {
                // The fixed height keeps the section from collapsing when the error replaces the
                // grid.
                ShowHorizontalError(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space208)
                        .padding(MaterialTheme.space.space16),
                    onRetryClicked = onRetryClicked
                )
            }

            is Result.Success -> {
                // A Success with an empty body shows the empty notice instead of leaving the
                // section blank under its heading.
                if (offers.isEmpty()) {
                    ShowEmptySection(modifier = Modifier.fillMaxWidth())
                } else {
                    groupedOffers.forEach { pairedOffers ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each card's buy callback captures its own response, so a tap reports
                            // the offer of that card and not the last one in the row.
                            pairedOffers.forEach { response ->
                                BrandCard(
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(MaterialTheme.shapes.extraSmall)
                                        .border(
                                            MaterialTheme.space.space1,
                                            MaterialTheme.colorScheme.outline,
                                            MaterialTheme.shapes.extraSmall
                                        ),
                                    response = response,
                                    termsAndConditions = termsAndConditions,
                                    onBuyBtnClicked = { onBuyBtnClicked(response) }
                                )
                            }
                            // Keeps a lone card at half width
                            if (pairedOffers.size == 1) {
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                        // The gap follows every row, the last one included, as in the loading
                        // layout.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
            else -> {}

        }
    }
}
