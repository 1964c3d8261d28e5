/*
 * Renders one entry from the locally stored recent searches as a vertical card: a full-width
 * image, then the space name and a price line. The only input is the stored RecentSearchEntity;
 * the card has no click handling of its own, so taps must come from the caller's modifier.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.local.room.entity.RecentSearchEntity

/**
 * A recently searched space: picture, name and its day price when stored.
 */
@Composable
fun RecentSearchSpaceCard(
    modifier: Modifier = Modifier,
    item: RecentSearchEntity
) {
    // The caller's modifier sets the card's width, so the full-width image and the text follow
    // that width.
    Column(modifier = modifier) {
        // The image is space82 tall and clipped to the small shape. How a missing or failing
        // imageUrl is shown depends on ShowImageFromUrl.
        ShowImageFromUrl(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.space.space82)
                .clip(MaterialTheme.shapes.small),
            url = item.imageUrl
        )
        // The text block is inset by space8 on all sides; the image above has no inset.
        Column(modifier = Modifier.padding(MaterialTheme.space.space8)) {
            // A long space name is cut to one line ending in an ellipsis, so cards stay the same
            // height.
            Text(
                text = item.spaceName,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // If price is null or its actualAmount is null, the safe calls give null and the elvis
            // shows the not-available string. Otherwise the amount is formatted with
            // price_format_double and the per-day suffix string is appended to it.
            Text(
                text = item.price?.actualAmount?.let { stringResource(R.string.price_format_double, it) + stringResource(R.string.slash_day) }
                    ?: stringResource(R.string.not_available),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
