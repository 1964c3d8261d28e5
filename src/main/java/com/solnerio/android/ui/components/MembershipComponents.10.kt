package com.solnerio.android.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.LocalPlatformContext
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the brand day-pass section: a heading and a horizontal row of 280dp cards whose contents
 * depend on the state of bundleResponse. Retry, terms and buy actions are passed out through the
 * callbacks and are not handled here.
 */
@Composable
fun BrandOffers(
    modifier: Modifier,
    bundleResponse: Result<List<BrandsBundlesResponse>?>,
    onRetryClicked: () -> Unit,
    termsAndConditions: (String?) -> Unit,
    onBuyBtnClicked: (BrandsBundlesResponse?) -> Unit
) {
    Column(
        modifier = modifier,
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
                text = stringResource(R.string.curated_bran_day_passes),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Spacer(
            modifier = Modifier.height(height = MaterialTheme.space.space8)
        )
        // Cards are 12dp apart, with 12dp padding before the first card and after the last.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = MaterialTheme.space.space12),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space12)
        ) {
            // Each Result state fills the row differently: one retry item on error, four
            // placeholder cards while loading, and either one empty-state card or one card per
            // bundle on success. Any other Result state adds no items, so the row stays empty.
            when (bundleResponse) {
                is Result.Error -> {
                    item {
                        BrandOffersErrorContent(onRetryClicked = onRetryClicked)
                    }
                }

                is Result.Loading -> {
                    // Four skeleton cards stand in for the bundles while they load. Each copies
                    // the real card's 280dp width and 130dp image block, so cards keep their size
                    // when data arrives.
                    items(4) {
                        BrandOffersSkeleton()
                    }
                }

                is Result.Success -> {
                    // A null body and an empty list both end up here, so either case shows the
                    // single "No offers" card.
                    if (bundleResponse.body.isNullOrEmpty()) {
                        item {
                            BrandOffersEmptyContent()
                        }
                    } else {
                        // The check above has already ruled out null on this branch, so the
                        // empty-list fallback only satisfies the type and never supplies data.
                        val body = bundleResponse.body ?: listOf()
                        // Items are keyed by position only, so each card is tied to its index in
                        // the list.
                        items(body) { item ->
                            Box(
                                modifier = Modifier
                                    .width(280.dp)
                                    .border(
                                        color = MaterialTheme.colorScheme.outline,
                                        width = 0.6.dp,
                                        shape = MaterialTheme.shapes.large
                                    )
                                    .clip(MaterialTheme.shapes.large)
                            ) {
                                Column(
                                    modifier = Modifier,
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // The card's clip to shapes.large rounds the image's top
                                    // corners. Crop fills the full 280x130dp area, trimming the
                                    // picture instead of leaving bars around it.
                                    SubcomposeAsyncImage(
                                        modifier = Modifier
                                            .width(280.dp)
                                            .height(130.dp),
                                        loading = {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .background(
                                                        MaterialTheme.colorScheme.surfaceVariant
                                                    ),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                // A small spinner fills the image area while the
                                                // picture downloads, so the card height does not
                                                // change when the image appears.
                                                CircularProgressIndicator(
                                                    modifier = Modifier.size(24.dp),
                                                    color = MaterialTheme.colorScheme.primary,
                                                    strokeWidth = 2.dp
                                                )
                                            }
                                        },
                                        error = {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .background(
                                                        MaterialTheme.colorScheme.surfaceVariant
                                                    ),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                // If the image fails to load, this text fills the
                                                // same 130dp area and the rest of the card stays the
                                                // same.
                                                Text(
                                                    text = "Image not available",
                                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                                    style = MaterialTheme.typography.bodySmall
                                                )
                                            }
                                        },
                                        contentDescription = "Brand offers content",
                                        alignment = Alignment.Center,
                                        contentScale = ContentScale.Crop,
                                        model = ImageRequest.Builder(LocalPlatformContext.current)
                                            .data(item.imageUrl)
                                            .crossfade(enable = true)
                                            .build()
                                    )
                                    Column(
                                        modifier = Modifier.padding(
                                            horizontal = MaterialTheme.space.space12,
                                            vertical = MaterialTheme.space.space8
                                        ),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // A missing title falls back to the section heading, so
                                        // the line is never blank. maxLines = 1 with an ellipsis
                                        // keeps every card the same height.
                                        Text(
                                            text = item.title
                                                ?: stringResource(R.string.curated_bran_day_passes),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            style = MaterialTheme.typography.titleMedium,
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis
                                        )
                                        HorizontalDivider(
                                            modifier = Modifier
                                                .padding(
                                                    vertical = MaterialTheme.space.space8
                                                )
                                                .fillMaxWidth(),
                                            color = MaterialTheme.colorScheme.outline,
                                            thickness = 0.6.dp
                                        )
                                        Row(
                                            modifier = Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Column(
                                                modifier = Modifier,
                                                verticalArrangement = Arrangement.Top,
                                                horizontalAlignment = Alignment.Start
                                            ) {
                                                // The struck-through original price still shows
                                                // "N/A" with the line through it when the value is
                                                // null.
                                                Text(
                                                    text = item.originalPrice ?: "N/A",
                                                    color = MaterialTheme.colorScheme.onSurface,
                                                    style = MaterialTheme.typography.bodySmall.copy(
                                                        fontSize = 13.sp,
                                                        fontWeight = FontWeight(500),
                                                        textDecoration = TextDecoration.LineThrough
                                                    )
                                                )
                                                Text(
                                                    text = item.price ?: "N/A",
                                                    color = MaterialTheme.colorScheme.onSurface,
                                                    fontSize = 16.sp,
                                                    style = MaterialTheme.typography.bodyMedium
                                                )
                                            }
                                            // The weighted spacer takes up whatever width is left,
                                            // which pins the terms link and buy button to the
                                            // card's right edge however long the prices are.
                                            Spacer(modifier = Modifier.weight(1f))
                                            // Only this group and the buy button are interactive.
                                            // The price column above has no click handlers.
                                            Row(
                                                modifier = Modifier,
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                Text(
                                                    modifier = Modifier.clickable {
                                                        // The terms link passes tAndCUrl unchanged, so the
                                                        // callback has to handle a null URL.
                                                        termsAndConditions.invoke(item.tAndCUrl)
                                                    },
                                                    text = stringResource(R.string.terms_and_conditions),
                                                    color = MaterialTheme.colorScheme.primary,
                                                    style = MaterialTheme.typography.bodySmall.copy(
                                                        fontSize = 13.sp,
                                                        fontWeight = FontWeight(500),
                                                    )
                                                )
                                                Spacer(
                                                    modifier = Modifier.width(MaterialTheme.space.space8),
                                                )
                                                // The list has a non-null element type, so the buy
                                                // callback always gets a real item here even though
                                                // its parameter is nullable.
                                                Button(
                                                    modifier = Modifier.width(80.dp),
                                                    contentPadding = PaddingValues(MaterialTheme.space.space0),
                                                    onClick = {
                                                        onBuyBtnClicked.invoke(item)
                                                    }
                                                ) {
                                                    // The button is a fixed 80dp wide and has zero
                                                    // content padding, so this 13sp label fits without
                                                    // the default inner padding squeezing it.
                                                    Text(
                                                        text = stringResource(R.string.buy),
                                                        color = MaterialTheme.colorScheme.onPrimary,
                                                        style = MaterialTheme.typography.bodySmall.copy(
                                                            fontSize = 13.sp,
                                                            fontWeight = FontWeight(500),
                                                        )
                                                    )
                                                }
                                            }

                                        }
                                    }

                                }
                            }
                        }
                    }

                }

                else -> {

                }
            }
        }
    }
}

/**
 * A placeholder card with the same outer shape as a real bundle card. It has no data and cannot be
 * acted on.
 */
@Composable
private fun BrandOffersSkeleton(
) {
    Box(
        modifier = Modifier
            .width(280.dp)
            .border(
                color = MaterialTheme.colorScheme.outline,
                width = 0.6.dp,
                shape = MaterialTheme.shapes.large
            )
            .clip(MaterialTheme.shapes.large)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .width(280.dp)
                    .height(130.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
            }
            Column(
                modifier = Modifier.padding(
                    horizontal = MaterialTheme.space.space12,
                    vertical = MaterialTheme.space.space8,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The grey bars take the place of the two price lines. Their heights, 14dp
                        // and 16dp, roughly match the two price text sizes.
                        Box(
                            modifier = Modifier
                                .height(14.dp)
                                .fillMaxWidth(0.6f)
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                        )
                        Spacer(
                            modifier = Modifier.height(MaterialTheme.space.space4)
                        )
                        Box(
                            modifier = Modifier
                                .height(16.dp)
                                .fillMaxWidth(0.6f)
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .height(14.dp)
                                .fillMaxWidth(0.6f)
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                        )
                        Spacer(
                            modifier = Modifier.width(MaterialTheme.space.space8),
                        )
                        // The placeholder buy button is disabled and its click does nothing, so
                        // nothing can be bought before data exists.
                        Button(
                            modifier = Modifier.width(80.dp),
                            contentPadding = PaddingValues(MaterialTheme.space.space0),
                            enabled = false,
                            onClick = {

                            }
                        ) {
                            Text(
                                text = stringResource(R.string.buy),
                                color = MaterialTheme.colorScheme.onPrimary,
                                style = MaterialTheme.typography.bodySmall.copy(
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight(500),
                                )
                            )
                        }
                    }

                }
            }

        }
    }
}

/**
 * Shown as a single row item in place of the cards. Tapping "Refresh" is the only way from here to
 * ask for the data again.
 */
@Composable
private fun BrandOffersErrorContent(
    onRetryClicked: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.oops_something_went_wrong_have_a_re_try),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.width(MaterialTheme.space.space4))

        // Only this label responds to taps; the error message next to it does not.
        Text(
            modifier = Modifier
                .clickable {
                    onRetryClicked.invoke()
                }
                .bounceClickEffect(),
            text = "Refresh",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Stands in for an empty or missing bundle list. It uses the same frame, image area and footer as
 * a real card, so the section keeps its height.
 */
@Composable
private fun BrandOffersEmptyContent() {
    Box(
        modifier = Modifier
            .width(280.dp)
            .border(
                color = MaterialTheme.colorScheme.outline,
                width = 0.6.dp,
                shape = MaterialTheme.shapes.large
            )
            .clip(MaterialTheme.shapes.large)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .width(280.dp)
                    .height(130.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
                // The icon sits in the 130dp slot where a bundle image would go.
                Icon(
                    painter = painterResource(R.drawable.ic_sell),
                    contentDescription = "Not available",
                    tint = MaterialTheme.colorScheme.outline,
                    modifier = Modifier.size(32.dp)
                )
            }
            Column(
                modifier = Modifier.padding(
                    horizontal = MaterialTheme.space.space12,
                    vertical = MaterialTheme.space.space8
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "No offers",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,

                    )

                HorizontalDivider(
                    modifier = Modifier
                        .padding(vertical = MaterialTheme.space.space8)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.outline,
                    thickness = 0.6.dp
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Both price lines show fixed "N/A" text. The first keeps the
                        // strike-through so it looks like a real card.
                        Text(
                            text = "N/A",
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontSize = 13.sp,
                                fontWeight = FontWeight(500),
                                textDecoration = TextDecoration.LineThrough
                            )
                        )

                        Text(
                            text = "N/A",
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This terms text only fills the layout. It has no click handler, so
                        // tapping it does nothing.
                        Text(
                            text = stringResource(R.string.terms_and_conditions),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontSize = 13.sp,
                                fontWeight = FontWeight(500),
                            )
                        )
                        Spacer(
                            modifier = Modifier.width(MaterialTheme.space.space8),
                        )
                        // The buy button is disabled because there is no bundle to pass to a
                        // purchase callback.
                        Button(
                            modifier = Modifier.width(80.dp),
                            contentPadding = PaddingValues(MaterialTheme.space.space0),
                            enabled = false,
                            onClick = {

                            }
                        ) {
                            Text(
                                text = stringResource(R.string.buy),
                                color = MaterialTheme.colorScheme.onPrimary,
                                style = MaterialTheme.typography.bodySmall.copy(
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight(500),
                                )
                            )
                        }
                    }
                }
            }

        }
    }
}

// Layout callback of the rules section: scrolls the section once it has been positioned.
private fun rulesSectionScroll(
    scope: CoroutineScope,
    state: ScrollState,
    layoutCoordinates: LayoutCoordinates
) {
    // Each call launches a new coroutine in the caller's scope. If the callback runs again while
    // an animation is still going, the new scroll takes over from it.
    scope.launch {
        // The target is a scroll offset in pixels. When the content can scroll less than that, the
        // state stops at its maximum value.
        state.animateScrollTo(900)
    }
}
