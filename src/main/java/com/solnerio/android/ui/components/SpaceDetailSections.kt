package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.space_detail.Amenity
import com.solnerio.data.pojo.response_model.space_detail.Nearby
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.pojo.sharedmodels.Pass

/**
 * Header of the space detail: the main image with up to three thumbnails, the category badge,
 * the rating, name, address, a "View on map" button, the metro and time card, and the way into
 * Flex AI for this space. Each image opens the photo dialog at its own index.
 */
@Composable
fun SpaceDetailTopSection(navController: NavController, modifier: Modifier, response: SpaceDetailResponse) {
    val context = LocalContext.current
    val images = response.images?.firstOrNull()?.images
    ConstraintLayout(modifier = modifier) {
        val (mainImage, secondImage, thirdImage, fourthImage, badge, rating, name, locationIcon, address, mapButton, metroCard, flexAI) = createRefs()
        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(mainImage) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .height(MaterialTheme.space.space280)
                .clip(MaterialTheme.shapes.medium)
                .clickable(onClick = remember(navController, response) { OpenSpaceImageDialog0Action(navController, response) }),
            url = images?.firstOrNull()?.location
        )
        // Thumbnails sit in a column at the bottom end of the main image; only existing images show.
        val thumbnail = Modifier
            .size(MaterialTheme.space.space50)
            .clip(MaterialTheme.shapes.small)
            .border(BorderStroke(MaterialTheme.space.space2, MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.2f)))
        images?.getOrNull(1)?.location?.let { url ->
            ShowImageFromUrl(
                modifier = Modifier
                    .constrainAs(secondImage) {
                        end.linkTo(mainImage.end, 12.dp)
                        bottom.linkTo(mainImage.bottom, 12.dp)
                    }
                    .then(thumbnail)
                    .clickable(onClick = remember(navController, response) { SpaceDetailImageNavigation(navController, response) }),
                url = url
            )
        }
        images?.getOrNull(2)?.location?.let { url ->
            ShowImageFromUrl(
                modifier = Modifier
                    .constrainAs(thirdImage) {
                        end.linkTo(mainImage.end, 12.dp)
                        bottom.linkTo(secondImage.top, 8.dp)
                    }
                    .then(thumbnail)
                    .clickable(onClick = remember(navController, response) { OpenSpaceImageDialog2Action(navController, response) }),
                url = url
            )
        }
        images?.getOrNull(3)?.location?.let { url ->
            ShowImageFromUrl(
                modifier = Modifier
                    .constrainAs(fourthImage) {
                        end.linkTo(mainImage.end, 12.dp)
                        bottom.linkTo(thirdImage.top, 8.dp)
                    }
                    .then(thumbnail)
                    .clickable(onClick = remember(navController, response) { OpenSpaceImageDialog3Action(navController, response) }),
                url = url
            )
        }
        Image(
            painter = painterResource(Helper.getBadgeIcon(response.spaceCategory)),
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(badge) {
                start.linkTo(mainImage.start, 12.dp)
                bottom.linkTo(mainImage.bottom, 12.dp)
            }
        )
        response.rating?.let {
            RatingCard(
                modifier = Modifier
                    .constrainAs(rating) {
                        start.linkTo(badge.end, 8.dp)
                        top.linkTo(badge.top)
                        bottom.linkTo(badge.bottom)
                    }
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                rating = it.toString(),
                padding = MaterialTheme.space.space10
            )
        }
        Text(
            text = response.name ?: "N/A",
            modifier = Modifier.constrainAs(name) {
                start.linkTo(parent.start, 16.dp)
                top.linkTo(mainImage.bottom, 16.dp)
                end.linkTo(mapButton.start, 8.dp)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        TextButton(
            onClick = remember(response, context) { OpenMapAction(response, context) },
            modifier = Modifier.constrainAs(mapButton) {
                top.linkTo(mainImage.bottom, 8.dp)
                end.linkTo(parent.end, 8.dp)
            }
        ) {
            Text(text = stringResource(R.string.view_on_map), style = MaterialTheme.typography.bodySmall)
        }
        Image(
            painter = painterResource(R.drawable.ic_location_40),
            contentDescription = "location icon",
            modifier = Modifier.constrainAs(locationIcon) {
                start.linkTo(name.start)
                top.linkTo(name.bottom, 8.dp)
                width = Dimension.value(16.dp)
                height = Dimension.value(16.dp)
            }
        )
        Text(
            text = response.address?.fullAddress ?: "N/A",
            modifier = Modifier.constrainAs(address) {
                start.linkTo(locationIcon.end, 4.dp)
                top.linkTo(locationIcon.top)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        MetroAndTimeCard(
            Modifier
                .constrainAs(metroCard) {
                    start.linkTo(parent.start, 16.dp)
                    top.linkTo(address.bottom, 12.dp)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.fillToConstraints
                }
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            response,
            navController
        )
        TextButton(
            onClick = { navController.navigate("FlexAIScreen/${response.id}") },
            modifier = Modifier.constrainAs(flexAI) {
                start.linkTo(parent.start, 8.dp)
                top.linkTo(metroCard.bottom, 8.dp)
            }
        ) {
            Image(painter = painterResource(R.drawable.ic_flex_logo), contentDescription = null)
            Text(text = stringResource(R.string.ask_to_flex_ai), modifier = Modifier.padding(start = MaterialTheme.space.space8))
        }
    }
}

/**
 * The passes of the space in a row of cards; a card's button hands its pass to onClick.
 */
@Composable
fun DeskOfferSection(modifier: Modifier, items: List<Pass>, showPrice: Boolean, onClick: (Pass) -> Unit) {
    Column(modifier = modifier) {
        SectionTitle(stringResource(R.string.offer_to_cater_your_needs))
        val itemContent = remember(items, showPrice, onClick) { DeskOfferSectionItemContent(items, showPrice, onClick) }
        LazyRow(
            contentPadding = PaddingValues(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space12)
        ) {
            items(items.size) { itemContent(this, it) }
        }
    }
}

/**
 * Amenities as chips; six show until "Show more" is tapped.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AmenitiesSection(modifier: Modifier, items: List<Amenity>, showMoreVisibility: Boolean, onShowMoreClick: () -> Unit) {
    Column(modifier = modifier) {
        SectionTitle(stringResource(R.string.amenities_you_will_love))
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)
        ) {
            (if (showMoreVisibility) items else items.take(6)).forEach { amenity ->
                IconAndText(amenity.icon, amenity.name ?: "N/A")
            }
        }
        ShowMoreButton(items.size > 6, showMoreVisibility, onShowMoreClick)
    }
}

/**
 * Places near the space with their distance; three show until "Show more" is tapped.
 */
@Composable
fun LandmarkSection(modifier: Modifier, showMoreVisibility: Boolean, items: List<Nearby>, onShowMoreClick: () -> Unit) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)) {
        Text(
            text = "Nearby landmarks",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        (if (showMoreVisibility) items else items.take(3)).forEach { nearby ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconAndText(nearby.icon, nearby.name ?: "N/A", Modifier.weight(1f))
                Text(
                    text = nearby.approxDistance ?: "",
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        ShowMoreButton(items.size > 3, showMoreVisibility, onShowMoreClick)
    }
}

/**
 * The safety measures of the space, heading and description; two show until "Show more" is tapped.
 */
@Composable
fun SafetyCheckSection(modifier: Modifier, response: SpaceDetailResponse, showMoreVisibility: Boolean, onShowMoreClick: () -> Unit) {
    val items = response.spaceSafety ?: emptyList()
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)) {
        Text(
            text = "Safety measures",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        (if (showMoreVisibility) items else items.take(2)).forEach { safety ->
            IconAndText(safety.blackIcon, safety.heading)
            Text(
                text = safety.description,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )
        }
        ShowMoreButton(items.size > 2, showMoreVisibility, onShowMoreClick)
    }
}

/**
 * "Know all about" the space: the about text, cut to four lines until "Show more" is tapped.
 */
@Composable
fun AboutSection(modifier: Modifier, showMoreVisibility: Boolean, title: String, about: String, onShowMoreClick: () -> Unit) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)) {
        Text(
            text = stringResource(R.string.know_all_about) + " " + title,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = about,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall,
            maxLines = if (showMoreVisibility) Int.MAX_VALUE else 4,
            overflow = TextOverflow.Ellipsis
        )
        ShowMoreButton(about.length > 200, showMoreVisibility, onShowMoreClick)
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = MaterialTheme.space.space16, end = MaterialTheme.space.space16, bottom = MaterialTheme.space.space8),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
private fun IconAndText(icon: String?, text: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        ShowImageFromUrl(modifier = Modifier.size(MaterialTheme.space.space24), url = icon)
        Text(
            text = text,
            modifier = Modifier.padding(start = MaterialTheme.space.space8),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
private fun ShowMoreButton(isVisible: Boolean, showMoreVisibility: Boolean, onShowMoreClick: () -> Unit) {
    if (isVisible) {
        TextButton(onClick = onShowMoreClick) {
            Text(text = stringResource(if (showMoreVisibility) R.string.show_less else R.string.show_more))
        }
    }
}
