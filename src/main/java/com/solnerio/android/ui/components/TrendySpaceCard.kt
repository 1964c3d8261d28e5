/*
 * Renders space-offer cards as a vertical stack: a clipped image, a one-line name and address, a
 * distance row, a starts-from label, a price with its unit, and an availability note.
 * TrendySpaceCard reduces a TrendySpaceResponse to the plain values SpaceOfferCard takes, using
 * only the first image and the first pass. SpaceOfferCard does all the drawing and price
 * formatting, so other callers can pass their own unit resource.
 */
package com.solnerio.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse

/**
 * A trending day-pass space: picture, name, address, distance and the first pass's price per day.
 */
@Composable
fun TrendySpaceCard(
    modifier: Modifier = Modifier,
    distance: String,
    trendySpace: TrendySpaceResponse
) {
    // A null or empty images list gives a null URL. An empty passes list, or a pass with no
    // passAmount, gives a null price and therefore the not-available text.
    SpaceOfferCard(
        modifier = modifier,
        image = trendySpace.images?.firstOrNull(),
        name = trendySpace.name,
        address = trendySpace.address,
        distance = distance,
        price = trendySpace.passes.firstOrNull()?.passAmount?.actualAmount,
        priceUnit = R.string.slash_day
    )
}

/**
 * Body shared by the trending-space and meeting-room cards; a missing price shows the
 * not-available text.
 */
@Composable
internal fun SpaceOfferCard(
    modifier: Modifier,
    image: String?,
    name: String,
    address: String,
    distance: String,
    price: Double?,
    @StringRes priceUnit: Int
) {
    // The outer column stacks the full-width image above a padded column of details.
    Column(modifier = modifier) {
        // The image has a fixed height of space120 at full width and is clipped to the extraSmall
        // shape. A null URL is handed to ShowImageFromUrl unchanged.
        ShowImageFromUrl(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.space.space120)
                .clip(MaterialTheme.shapes.extraSmall),
            url = image
        )
        Column(modifier = Modifier.padding(MaterialTheme.space.space8)) {
            // Because of the single-line limit with an ellipsis, a long name cannot push the
            // details below it further down.
            Text(
                text = name,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The same one-line ellipsis limit applies to the address.
            Text(
                text = address,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The icon and distance are vertically centred, and the row is spaced space4 below the
            // address.
            Row(
                modifier = Modifier.padding(top = MaterialTheme.space.space4),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(R.drawable.ic_location_outlined), contentDescription = "location icon")
                // The distance string is shown as given; no formatting happens here.
                Text(
                    text = distance,
                    modifier = Modifier.padding(start = MaterialTheme.space.space4),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // This label is shown whether or not a price is available.
            Text(
                text = stringResource(R.string.starts_from),
                modifier = Modifier.padding(top = MaterialTheme.space.space8),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            // Bottom alignment lines up the bottom edge of the larger price with the smaller unit
            // text.
            Row(verticalAlignment = Alignment.Bottom) {
                // The Double is the format argument of price_format_double. A null price skips
                // formatting and shows not_available instead.
                Text(
                    text = price?.let { stringResource(R.string.price_format_double, it) }
                        ?: stringResource(R.string.not_available),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The unit is shown even when the price is missing, for example after the
                // not-available text.
                Text(
                    text = stringResource(priceUnit),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // The availability note is always shown, whatever the price.
            Text(
                text = stringResource(R.string.price_subjected_to_space_availability),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
