/*
 * Builds the constraint-based content of a large space card: an image carousel with a page
 * indicator, a category badge, an optional rating, the name and address, and then either a
 * verification badge with a bottom section or an empty spacer. Each composition resets the shared
 * ConstraintLayoutScope and declares every reference and link again from scratch. When composition
 * succeeds, the scope's container is cloned into a RawConstraintSet. That set is stored in the
 * start and end states the first time, and sent through the channel on later compositions.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.local.room.entity.SpaceDataEntity

import kotlinx.coroutines.channels.Channel

/**
 * Holds the state it shares with the hosting layout (tracker, composition source, scope, channel,
 * start and end states) plus the data of the one space it draws; invoke reads all of them and
 * writes all but the card data.
 */
internal class MembershipLargeSpaceCardConstraintLayoutContent(
        val contentTracker: MutableState<Unit>,
        val compositionSource: Ref<CompositionSource>,
        val scope: ConstraintLayoutScope,
        val channel: Channel<Any>,
        val start: MutableState<Any?>,
        val end: MutableState<Any?>,
        val spaceData: SpaceDataEntity,
        val spaceType: SpaceType,
        val membershipId: String?,
        val isShowBottomPrice: Boolean)
{
    /**
     * Must run inside composition; the order is tracker write, source marking, scope reset,
     * constraint declarations, and finally the SideEffect that publishes them.
     */
    @Composable
    operator fun invoke() {
        // Re-assigning the tracker makes its readers recompose together with the content
        contentTracker.value = Unit

        // Only an Unknown source is replaced, so any other value already set on the shared ref is
        // kept as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears the references and constraints of the previous pass, so the declarations below
        // start from an empty scope every time.
        scope.reset()

        with(scope) {
            // Two vertical guidelines inset by space16 from each edge; the carousel, name, address
            // and bottom section all span the gap between them.
            val (anchorStart, anchorEnd) = createGuidelineFromStart(
                MaterialTheme.space.space16
            ) to createGuidelineFromEnd(
                MaterialTheme.space.space16
            )
            // Eleven references from one call; refMembership is used only in the else branch, and
            // the verification badge is placed relative to spaceVerificationTop.
            val (
                image,
                spaceTypeFilter,
                spaceCardIndicator,
                spaceDetailsLabel,
                spaceLocationIcon,
                spaceLocationLabel,
                spaceVerificationTop,
                spaceVerificationBadge,
                refMembership,
                rating,
                bottomSeparator
            ) = createRefs()

            // Flattens the locations of every image group; a null outer or inner list adds
            // nothing, so groups of 2 and 3 locations give 5 links.
            val carouselLinks = spaceData.images?.flatMap { imageData ->
                imageData.images?.map { it.location }.orEmpty()
            }.orEmpty()
            // The page count comes from the real links, and is 1 when there are none, for the
            // blank entry below.
            val pagerState = rememberPagerState(initialPage = 0) { maxOf(1, carouselLinks.size) }
            // With no links this becomes a one-item list, so list[page] stays in range for the
            // single page the pager reports.
            val carouselLinksList = carouselLinks.ifEmpty { listOf("") }

            HorizontalSlider(
                modifier = Modifier
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        start.linkTo(anchorStart)
                        end.linkTo(anchorEnd)
                        // fillToConstraints makes the carousel exactly as wide as the gap between
                        // the two guidelines.
                        width = Dimension.fillToConstraints
                    },
                sliderState = pagerState,
                sliderList = carouselLinksList
            ) { page, list ->
                ShowImageFromUrl(modifier = Modifier.fillMaxWidth().height(MaterialTheme.space.space180), url = list[page])
            }

            // Overlaid at the bottom centre of the carousel; count uses the raw link list, so with
            // no links it gets 0 while the pager still has one page.
            SpaceCardIndicator(
                modifier = Modifier
                    .constrainAs(spaceCardIndicator) {
                        start.linkTo(image.start)
                        end.linkTo(image.end)
                        // selectedIndex reads currentPage from the pager state, so the indicator
                        // recomposes as the user swipes.
                        bottom.linkTo(image.bottom)
                    },
                count = carouselLinks.size,
                selectedIndex = pagerState.currentPage
            )

            // The badge drawable is chosen from the category name, which may be null when
            // categoryDetails is absent.
            val spaceIconRes = Helper.getSpaceTypeBadge(spaceData.categoryDetails?.name)
            Image(
                modifier = Modifier
                    .constrainAs(spaceTypeFilter) {
                        start.linkTo(image.start)
                        top.linkTo(image.top)
                    },
                painter = painterResource(id = spaceIconRes),
                contentDescription = "space type icon")

            // Drawn only when a rating exists; it is pinned to the carousel's top-end corner,
            // opposite the category badge at top-start.
            spaceData.rating?.let { ratingValue ->
                RatingCard(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .constrainAs(rating) {
                            top.linkTo(image.top)
                            end.linkTo(image.end)
                        },
                    rating = ratingValue.toString(),
                    textStyle = MaterialTheme.typography.bodyMedium
                )
            }

            // With no name this Text is never composed, yet the location icon below still links
            // its top to this reference.
            spaceData.name?.let { name ->
                Text(
                    modifier = Modifier
                        .constrainAs(spaceDetailsLabel) {
                            top.linkTo(image.bottom)
                            start.linkTo(anchorStart)
                            end.linkTo(anchorEnd)
                            width = Dimension.fillToConstraints
                        },
                    text = name,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            Image(
                modifier = Modifier
                    .constrainAs(spaceLocationIcon) {
                        start.linkTo(anchorStart)
                        top.linkTo(spaceDetailsLabel.bottom)
                    },
                painter = painterResource(id = R.drawable.ic_location_32),
                contentDescription = "Location icon"
            )

            Text(
                modifier = Modifier
                    .constrainAs(spaceLocationLabel) {
                        start.linkTo(spaceLocationIcon.end)
                        top.linkTo(spaceLocationIcon.top)
                        end.linkTo(anchorEnd)
                        width = Dimension.fillToConstraints
                    },
                text = spaceData.address?.fullAddress ?: stringResource(id = R.string.not_available),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )

            // The verification badge and bottom section appear only for MrCrType or DayPassType
            // when a membership id is present; every other case gets the spacer.
            if ((spaceType == SpaceType.MrCrType || spaceType == SpaceType.DayPassType) && membershipId != null) {
                // Comparing with true means both null and false skip the badge.
                if (spaceData.isSWVerified == true) {
                    Row(
                        modifier = Modifier
                            .constrainAs(spaceVerificationBadge) {
                                start.linkTo(anchorStart)
                                top.linkTo(spaceVerificationTop.bottom)
                            }
                            .clip(shape = MaterialTheme.shapes.extraSmall)
                            .padding(bottom = MaterialTheme.space.space16)
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_shield_16),
                            contentDescription = "solnerio shield",
                            modifier = Modifier.padding(
                                start = MaterialTheme.space.space10,
                                top = MaterialTheme.space.space6,
                                bottom = MaterialTheme.space.space10
                            )
                        )
                        Text(
                            modifier = Modifier
                                .padding(
                                    end = MaterialTheme.space.space12
                                ),
                            text = buildAnnotatedString {
                                // The two spans share size and letter spacing and differ only in
                                // colour, with onBackground here and onPrimary below.
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colorScheme.onBackground,
                                        fontSize = MaterialTheme.font.font10,
                                        letterSpacing = MaterialTheme.font.defaultFontSize
                                    )
                                ) {
                                    append(stringResource(id = R.string.solnerio))
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colorScheme.onPrimary,
                                        fontSize = MaterialTheme.font.font10,
                                        letterSpacing = MaterialTheme.font.defaultFontSize
                                    )
                                ) {
                                    // The leading space keeps this literal apart from the brand
                                    // string appended before it.
                                    append(" Verified")
                                }
                            }
                        )
                    }
                }

                // Sits under the address across the guidelines; isShowBottomPrice is passed
                // through unchanged.
                LargeCardBottomSection(
                    modifier = Modifier
                        .constrainAs(bottomSeparator) {
                            top.linkTo(spaceLocationLabel.bottom)
                            start.linkTo(anchorStart)
                            end.linkTo(anchorEnd)
                            width = Dimension.fillToConstraints
                        },
                    spaceType = spaceType,
                    spaceData = spaceData,
                    isShowBottomPrice = isShowBottomPrice
                )
            } else {
                // Only the top is linked, to the address label, so the spacer marks the bottom of
                // the card content when there is no bottom section.
                Spacer(
                    modifier = Modifier
                        .constrainAs(refMembership) {
                            top.linkTo(spaceLocationLabel.bottom)
                        }
                )
            }

            // Publishes the updated constraints once the content has been composed
            val onContentChanged: () -> Unit = remember(scope, channel) {
                {
                    // A clone, because the scope is reset and rebuilt on the next composition.
                    val constraintSet = RawConstraintSet(scope.containerObject.clone())
                    // On the first composition both states are still null, so the set is stored
                    // directly. After that, each new set is sent through the channel instead.
                    if (start.value == null || end.value == null) {
                        // Both states get the same set on the first pass, so end matches start
                        // until later sets arrive through the channel.
                        start.value = constraintSet
                        end.value = start.value
                    } else {
                        // trySend does not suspend; when the channel cannot take the set it
                        // returns a failure result, which is ignored here. The lambda is
                        // remembered per scope and channel, but it reads start and end when it
                        // runs, so it always sees their current values.
                        channel.trySend(constraintSet)
                    }
                }
            }
            // Runs after every successful composition, so the set is published only once all
            // constraints above have been declared.
            SideEffect(onContentChanged)
        }
    }
}
