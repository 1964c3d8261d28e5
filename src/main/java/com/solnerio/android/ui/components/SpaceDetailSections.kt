/*
 * Builds the sections of a space's detail screen: the image header, pass and membership offers,
 * amenities, landmarks, safety, about, the guided-tour prompt and similar spaces. List sections
 * receive the full list plus a showMoreVisibility flag owned by the caller; they trim the list
 * when the flag is false and report taps through onShowMoreClick. The card composables pass a
 * content class and a placement function to ContentConstraintLayout. It keeps the layout scope,
 * measurer and states across recompositions and hands them to the content, and its measure policy
 * solves the constraints and places the children through that placement function.
 */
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
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.designInfoProvider
import androidx.constraintlayout.core.widgets.Optimizer
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.solnerio.android.ui.screens.space.detail.SpaceDetailViewModel
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.data.pojo.response_model.membership.MembershipOffer
import com.solnerio.data.pojo.response_model.membership.MembershipOfferItem
import com.solnerio.data.pojo.response_model.similar_space.SimilarSpaceResponse
import java.util.Base64
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Header of the space detail: the main image with up to three thumbnails, the category badge,
 * the rating, name, address, a "View on map" button, the metro and time card, and the way into
 * Flex AI for this space. Each image opens the photo dialog at its own index.
 */
@Composable
fun SpaceDetailTopSection(navController: NavController, modifier: Modifier, response: SpaceDetailResponse) {
    // Read here so the map action can be remembered with the context as one of its keys.
    val context = LocalContext.current
    // Only the first image group is used. When there are no groups, or the first has no images,
    // this is null: the main image then gets a null URL and no thumbnails appear.
    val images = response.images?.firstOrNull()?.images
    ConstraintLayout(modifier = modifier) {
        // Every child has a reference, including the thumbnails and the rating, which are emitted
        // only when their data is present.
        val (mainImage, secondImage, thirdImage, fourthImage, badge, rating, name, locationIcon, address, mapButton, metroCard, flexAI) = createRefs()
        // The main image spans the full width at a fixed height. Its click action is remembered
        // with navController and response as keys, so it is rebuilt only when one of them changes.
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
        // The first thumbnail sits 12dp in from the main image's bottom-end corner. It uses index
        // 1 because index 0 is the main image.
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
        // Each later thumbnail stacks 8dp above the one before it, so the column grows upward;
        // images past index 3 get no thumbnail.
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
        // The drawable id comes from Helper.getBadgeIcon for the space's category. The badge sits
        // 12dp in from the main image's bottom-start corner, across from the thumbnails.
        Image(
            painter = painterResource(Helper.getBadgeIcon(response.spaceCategory)),
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(badge) {
                start.linkTo(mainImage.start, 12.dp)
                bottom.linkTo(mainImage.bottom, 12.dp)
            }
        )
        // Drawn only when a rating exists, 8dp after the badge and centred on its height; the
        // value is shown through toString as it stands.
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
        // The name spans from 16dp in from the start to 8dp before the map button, so a wider
        // button narrows the name; a null name shows the literal N/A.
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
        // The map action is remembered on response and context, so a new one is built only when
        // either of them changes.
        TextButton(
            onClick = remember(response, context) { OpenMapAction(response, context) },
            modifier = Modifier.constrainAs(mapButton) {
                top.linkTo(mainImage.bottom, 8.dp)
                end.linkTo(parent.end, 8.dp)
            }
        ) {
            Text(text = stringResource(R.string.view_on_map), style = MaterialTheme.typography.bodySmall)
        }
        // A 16dp location icon under the name, aligned to its start, anchors the address line.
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
        // The address starts 4dp after the icon and fills to 16dp before the end, wrapping within
        // that width; a missing address shows N/A.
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
        // Clipping before the background gives the background the small shape's rounded corners;
        // the card spans the width with 16dp insets on each side.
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
        // The route is built as FlexAIScreen/ plus the space id's string form, so it has to match
        // a declared route for navigate to find a destination.
        TextButton(
            onClick = { navController.navigate("FlexAIScreen/${response.id}") },
            modifier = Modifier.constrainAs(flexAI) {
                start.linkTo(parent.start, 8.dp)
                top.linkTo(metroCard.bottom, 8.dp)
            }
        ) {
            // The null content description marks the logo as decorative next to its caption.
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
        // The item content is remembered on items, showPrice and onClick. A caller that passes a
        // new lambda on each recomposition therefore also gets a new item content each time.
        val itemContent = remember(items, showPrice, onClick) { DeskOfferSectionItemContent(items, showPrice, onClick) }
        LazyRow(
            contentPadding = PaddingValues(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space12)
        ) {
            // Items are addressed only by position, with no keys, so reordering the list reuses
            // slots by index.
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
        // FlowRow moves chips onto a new line when the width runs out, using space8 spacing both
        // between chips and between lines.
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
        // The button appears only with more than six amenities. With eight, the collapsed view
        // shows six plus Show more, and the expanded view shows all eight plus Show less; exactly
        // six never shows a button.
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
                // weight(1f) gives the name all the width left after the distance, which pushes
                // the distance to the end; a missing distance shows empty text.
                IconAndText(nearby.icon, nearby.name ?: "N/A", Modifier.weight(1f))
                Text(
                    text = nearby.approxDistance ?: "",
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // Same rule with three: four landmarks show three plus the button when collapsed, and
        // three or fewer show no button.
        ShowMoreButton(items.size > 3, showMoreVisibility, onShowMoreClick)
    }
}

/**
 * The safety measures of the space, heading and description; two show until "Show more" is tapped.
 */
@Composable
fun SafetyCheckSection(modifier: Modifier, response: SpaceDetailResponse, showMoreVisibility: Boolean, onShowMoreClick: () -> Unit) {
    // A null safety list counts as empty, leaving only the heading and no button.
    val items = response.spaceSafety ?: emptyList()
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)) {
        Text(
            text = "Safety measures",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        (if (showMoreVisibility) items else items.take(2)).forEach { safety ->
            IconAndText(safety.blackIcon, safety.heading)
            // The heading and description of a measure are separate column children, so the
            // column's spacing also falls between them.
            Text(
                text = safety.description,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Two is the collapsed count: three measures show two plus the button when collapsed.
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
        // When collapsed, the text is cut at four lines with an ellipsis; when expanded, maxLines
        // is unbounded.
        Text(
            text = about,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall,
            maxLines = if (showMoreVisibility) Int.MAX_VALUE else 4,
            overflow = TextOverflow.Ellipsis
        )
        // Whether the button shows depends only on character count, not on whether the text
        // overflowed: 201 characters show it and 200 do not, however many lines they take.
        ShowMoreButton(about.length > 200, showMoreVisibility, onShowMoreClick)
    }
}

/**
 * Section heading padded by space16 on both sides, the same as the LazyRow content padding below
 * it, so the title lines up with the first card.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = MaterialTheme.space.space16, end = MaterialTheme.space.space16, bottom = MaterialTheme.space.space8),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * Icon and label in a row; the modifier goes to the Row, which is what lets LandmarkSection give
 * it a weight.
 */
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

/**
 * isVisible decides whether the button exists at all; showMoreVisibility only picks the caption,
 * which is Show less when expanded.
 */
@Composable
private fun ShowMoreButton(isVisible: Boolean, showMoreVisibility: Boolean, onShowMoreClick: () -> Unit) {
    if (isVisible) {
        TextButton(onClick = onShowMoreClick) {
            Text(text = stringResource(if (showMoreVisibility) R.string.show_less else R.string.show_more))
        }
    }
}

/**
 * One pass of the space as a card: seat icon and badge, name, description, price and the buy
 * button (see [DeskOfferCardConstraintLayoutContent]).
 */
@Composable
fun DeskOfferCard(pass: Pass, isRtiSpace: Boolean, onBuyBtnClicked: () -> Unit) {
    // A fixed-width card with a gradient outline and padding inside the border. The six values
    // from ContentConstraintLayout are forwarded in order to a new content object, which is
    // invoked at once.
    ContentConstraintLayout(
        Modifier
            .width(MaterialTheme.space.space240)
            .border(BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient), MaterialTheme.shapes.medium)
            .padding(horizontal = MaterialTheme.space.space12),
        ::DeskOfferCardConstraintLayoutPlacement
    ) { contentTracker, compositionSource, scope, channel, start, end ->
        DeskOfferCardConstraintLayoutContent(contentTracker, compositionSource, scope, channel, start, end, pass, isRtiSpace, onBuyBtnClicked)()
    }
}

/**
 * One membership of the space as a card with a request button
 * (see [MembershipDeskOfferConstraintContent]).
 */
@Composable
fun MembershipDeskOfferCard(modifier: Modifier, membershipOffer: MembershipOfferItem, onBuyBtnClicked: () -> Unit) {
    // The caller's modifier comes first, so anything it sets applies outside the fixed width,
    // border and padding added here.
    ContentConstraintLayout(
        modifier
            .width(MaterialTheme.space.space240)
            .border(BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient), MaterialTheme.shapes.medium)
            .padding(start = MaterialTheme.space.space12, end = MaterialTheme.space.space12, bottom = MaterialTheme.space.space12),
        ::MembershipDeskOfferConstraintPlacement
    ) { contentTracker, compositionSource, scope, channel, start, end ->
        MembershipDeskOfferConstraintContent(contentTracker, compositionSource, scope, channel, start, end, membershipOffer, onBuyBtnClicked)()
    }
}

/**
 * The memberships offered at the space in a row of cards; every card's button calls onClick.
 */
@Composable
fun MembershipDeskOfferSection(modifier: Modifier, offers: List<MembershipOffer>, onClick: () -> Unit) {
    // The memberships of all offers are flattened into one row in offer order; with no
    // memberships, the title still shows above an empty row.
    val memberships = offers.flatMap { it.memberships }
    Column(modifier = modifier) {
        SectionTitle(stringResource(R.string.explore_membership_plan))
        // remember compares keys with equals, so the newly flattened list rebuilds the item
        // content only when its memberships differ.
        val itemContent = remember(memberships, onClick) { MembershipDeskOfferItem(memberships, onClick) }
        LazyRow(
            contentPadding = PaddingValues(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space12)
        ) {
            items(memberships.size) { itemContent(this, it) }
        }
    }
}

/**
 * The bottom bar of a day-pass detail: the title, the price (per day when isDayPass) and the buy
 * button (see [DeskPriceBottomSectionContent]).
 */
@Composable
fun DeskPriceBottomSection(modifier: Modifier, @StringRes title: Int, ratePerDay: Double, isDayPass: Boolean, onBuyClick: () -> Unit) {
    // The title is passed as deskType, and isDayPass as showPriceType, next to the fixed slash_day
    // text; the button caption is always buy_now.
    ContentConstraintLayout(
        modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(bottom = MaterialTheme.space.space16),
        ::DeskPriceLayoutPlacement
    ) { contentTracker, compositionSource, scope, channel, start, end ->
        DeskPriceBottomSectionContent(
            contentTracker, compositionSource, scope, channel, start, end,
            deskType = title,
            price = ratePerDay,
            showPriceType = isDayPass,
            textPriceType = R.string.slash_day,
            nextBtnCaption = R.string.buy_now,
            onNextButtonClicked = onBuyClick
        )
    }
}

/**
 * The guided tour of the space: a tap opens the tour booking for this space when logged in (see
 * [ScheduleSectionCollector]), else asks for a login.
 */
@Composable
fun ScheduleSection(
    modifier: Modifier,
    id: String,
    navController: NavController,
    viewModel: SpaceDetailViewModel,
    address: String,
    onScheduleSectionClick: () -> Unit
) {
    // The scope is tied to this composition, so the launched coroutine is cancelled when
    // ScheduleSection leaves the composition.
    val scope = rememberCoroutineScope()
    // The tour route carries the address as URL-safe Base64, as BookGuidedTourScreen reads it.
    val encodedAddress = Base64.getUrlEncoder().encodeToString(address.toByteArray(Charsets.UTF_8))
    // The background is drawn with the small shape before the padding, so the padding falls inside
    // the coloured area.
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small)
            .padding(MaterialTheme.space.space16),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)
    ) {
        Text(text = stringResource(R.string.schedule_visit), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
        Text(text = stringResource(R.string.view_the_space_before_booking_and_make), color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodySmall)
        // onScheduleSectionClick runs first and synchronously. Only after it returns is the
        // collector launched in the remembered scope and invoked with that coroutine's scope.
        SimpleButton(caption = R.string.book_visit) {
            onScheduleSectionClick()
            scope.launch { ScheduleSectionCollector(viewModel, navController, id, encodedAddress)(this) }
        }
    }
}

/**
 * Similar spaces as medium cards; a tap hands the space id to onClick. A failed load shows a
 * retry in the row.
 */
@Composable
fun SimilarSpaceSection(modifier: Modifier, items: LazyPagingItems<SimilarSpaceResponse>, screenName: String, onClick: (String) -> Unit) {
    Column(modifier = modifier) {
        SectionTitle(stringResource(R.string.similar_workspaces))
        // Remembered on onClick, the paging items and screenName, so the item content follows a
        // new paging instance.
        val itemContent = remember(onClick, items, screenName) { SimilarSpaceCardItem(onClick, items, screenName) }
        LazyRow(
            contentPadding = PaddingValues(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space12)
        ) {
            // One slot per item the pager currently reports; itemCount grows as pages arrive.
            items(items.itemCount) { itemContent(this, it) }
            when {
                // A refresh error is checked first, so when both refresh and append have failed,
                // only the refresh error item shows. With no error, no extra item is added.
                items.loadState.refresh is LoadState.Error -> item { SimilarSpaceErrorItem(items)(this) }
                items.loadState.append is LoadState.Error -> item { SimilarSpaceItem(items)(this) }
            }
        }
    }
}

/**
 * A similar space as a medium card with its type badge (see
 * [SpaceMediumCardConstraintLayoutContent]); modifier goes to the card itself.
 */
@Composable
fun SpaceMediumCard(modifier: Modifier, similarSpaceResponse: SimilarSpaceResponse, screen: String) {
    // The outer layout gets a plain Modifier while the caller's modifier goes to the content, so
    // any size or click the caller sets applies to the card inside; null passes become an empty
    // list.
    ContentConstraintLayout(Modifier, ::SpaceMediumCardPlacement) { contentTracker, compositionSource, scope, channel, start, end ->
        SpaceMediumCardConstraintLayoutContent(
            contentTracker, compositionSource, scope, channel, start, end,
            modifier, similarSpaceResponse, similarSpaceResponse.passes ?: emptyList(), screen
        )()
    }
}

/**
 * The layout behind the cards above, whose ConstraintLayout content is a class of its own: the
 * content declares its children and constraints in the given scope, the measurer solves them,
 * and placement is the card's own placement block.
 */
@Composable
internal fun ContentConstraintLayout(
    modifier: Modifier,
    placement: (Measurer2, List<Measurable>, MutableMap<Measurable, Placeable>) -> (Placeable.PlacementScope) -> Unit,
    content: @Composable (MutableState<Unit>, Ref<CompositionSource>, ConstraintLayoutScope, Channel<RawConstraintSet>, MutableState<RawConstraintSet?>, MutableState<RawConstraintSet?>) -> Unit
) {
    // Density is read on every composition, but the measurer is remembered without keys, so it
    // keeps the density from the first composition.
    val density = LocalDensity.current
    val measurer = remember { Measurer2(density) }
    // The content declares its references and constraints in this scope. The same instance backs
    // constraintSet, which is how the measurer sees those constraints.
    val layoutScope = remember { ConstraintLayoutScope() }
    val remeasureRequesterState = remember { mutableStateOf(false) }
    val constraintSet = remember { ConstraintSetForInlineDsl(layoutScope) }
    // neverEqualPolicy makes every write count as a change even though the value is always Unit,
    // so assigning it is enough to signal a new measure.
    val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    // Starts as CompositionSource.Unknown and is passed to the content unchanged here.
    val compositionSource = remember { Ref<CompositionSource>().apply { value = CompositionSource.Unknown } }
    // The channel is conflated, so a sender never waits and only the latest constraint set stays
    // buffered.
    val channel = remember { Channel<RawConstraintSet>(Channel.CONFLATED) }
    // start and end begin as null and are only passed through to the content; nothing in this
    // function reads them.
    val start = remember { mutableStateOf<RawConstraintSet?>(null) }
    val end = remember { mutableStateOf<RawConstraintSet?>(null) }
    // Keyed on the measurer, which never changes, so the policy is built once and keeps the
    // placement function passed on the first composition.
    val measurePolicy = remember(measurer) {
        ContentConstraintMeasurePolicy(contentTracker, measurer, constraintSet, remeasureRequesterState, placement)
    }
    // MultiMeasureLayout lets a child be measured more than once in a single pass, which solving
    // constraints can require. The semantics entry exposes the measurer as design info.
    MultiMeasureLayout(
        modifier = modifier.semantics { designInfoProvider = measurer },
        measurePolicy = measurePolicy,
        content = { content(contentTracker, compositionSource, layoutScope, channel, start, end) }
    )
}

/**
 * Measures through the shared measurer and places children with the card's placement function. It
 * rereads contentTracker and remeasureRequesterState during measure so that writes to either
 * trigger a new measure.
 */
private class ContentConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<Boolean>,
    private val placement: (Measurer2, List<Measurable>, MutableMap<Measurable, Placeable>) -> (Placeable.PlacementScope) -> Unit
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A fresh ordered map is created for each pass. It is handed empty to performMeasure and
        // then to placement, so placement sees only what the measurer stored during this pass.
        val placeables: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Read only to measure again when the content recomposes.
        contentTracker.value
        // Solves the constraint set against the incoming constraints and layout direction at the
        // standard optimiser level; the returned size becomes this layout's size.
        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeables, Optimizer.OPTIMIZATION_STANDARD)
        // Read after measuring, so a later write to this state requests another measure.
        remeasureRequesterState.value
        // placement is called now with this pass's measurer, children and map, and returns the
        // block the layout runs when it places them.
        return layout(size.width, size.height, placementBlock = placement(measurer, measurables, placeables))
    }
}
