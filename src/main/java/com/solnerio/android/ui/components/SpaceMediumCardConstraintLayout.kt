/*
 * Lays out a card for one SpaceDataEntity with ConstraintLayout: three gallery images across the
 * top, then the name with an optional rating, the address, the opening days, pass and membership
 * prices, and a closing disclaimer. Every entity field is read through safe calls, and missing
 * values fall back to an empty string, a string resource or no composable at all. Each piece is
 * placed relative to another reference or to a barrier, so the card's height comes from the
 * tallest content in each row. The price area depends on which of passes and memberships are
 * non-empty, and the membership label moves its anchors to match.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.local.room.entity.SpaceDataEntity

/**
 * Stateless composable: it reads only spaceDataResponse and theme values, so all variation comes
 * from which entity fields are null or empty.
 */
@Composable
fun SpaceMediumCard(
    modifier: Modifier = Modifier,
    spaceDataResponse: SpaceDataEntity,
) {
    ConstraintLayout(modifier = modifier) {
        // All fifteen references exist even when their composable is skipped, such as ratingCard
        // when rating is null, so the constraints that name them still compile.
        val (image, image3, image2, ratingCard, nameText, addressIcon, addressText, timingsIcon, timings,
            dayMonthIcon, hourlyAmount, duration, dayPassAmount, monthlyAmount, disclaimer) = createRefs()
        // Bottom of the price texts; the disclaimer goes below it
        val barrier = createBottomBarrier(dayPassAmount, hourlyAmount)
        // Bottom of the address row; the timings row goes below it
        val addressBarrier = createBottomBarrier(addressIcon, addressText, margin = 5.dp)

        // The lead image is sized from the theme space tokens and pinned to the parent's top-start
        // corner; the other two images chain off its end edge. Its url comes from the first image
        // of the first gallery entry, or an empty string.
        ShowImageFromUrl(
            modifier = Modifier
                .width(MaterialTheme.space.space88)
                .height(MaterialTheme.space.space92)
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .clip(MaterialTheme.shapes.extraSmall),
            url = spaceDataResponse.images?.firstOrNull()?.images?.firstOrNull()?.location ?: "",
        )
        // Falls back to the first image of the next gallery entry
        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(image2) {
                    // Sits flush against the lead image's end with a fixed 70 by 88 dp size and
                    // shares its top edge.
                    start.linkTo(anchor = image.end, margin = 0.dp)
                    top.linkTo(image.top)
                    width = Dimension.value(70.dp)
                    height = Dimension.value(88.dp)
                }
                .clip(MaterialTheme.shapes.extraSmall),
            url = spaceDataResponse.images?.firstOrNull()?.images?.getOrNull(1)?.location
                ?: spaceDataResponse.images?.getOrNull(1)?.images?.firstOrNull()?.location
        )
        // Uses the same lookup as image2 at index 2. With galleries A=[a0] and C=[c0], A has no
        // third image, so this falls back to c0. If A=[a0,a1,a2], it uses a2. If both lookups
        // miss, the url is null.
        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(image3) {
                    start.linkTo(image2.end, 0.dp)
                    top.linkTo(image.top, 0.dp)
                    width = Dimension.value(70.dp)
                    height = Dimension.value(88.dp)
                }
                .clip(MaterialTheme.shapes.extraSmall),
            url = spaceDataResponse.images?.firstOrNull()?.images?.getOrNull(2)?.location
                ?: spaceDataResponse.images?.getOrNull(2)?.images?.firstOrNull()?.location
        )
        // Emitted only when a rating exists. It starts 10dp below the lead image, is pinned to the
        // parent's end, and its bottom lines up with the name text's bottom.
        spaceDataResponse.rating?.let { rating ->
            RatingCard(
                modifier = Modifier
                    .constrainAs(ratingCard) {
                        top.linkTo(image.bottom, 10.dp)
                        end.linkTo(parent.end)
                        bottom.linkTo(nameText.bottom)
                    }
                    .background(
                        MaterialTheme.colorScheme.outline,
                        shape = MaterialTheme.shapes.extraSmall
                    ),
                rating = rating.toString(),
                textStyle = MaterialTheme.typography.bodyMedium,
                padding = MaterialTheme.space.space10
            )
        }
        // The name fills the space from the lead image's start to 5dp before the rating card and
        // is cut to one line.
        spaceDataResponse.name?.let { name ->
            Text(
                modifier = Modifier.constrainAs(nameText) {
                    top.linkTo(image.bottom, 10.dp)
                    start.linkTo(image.start)
                    end.linkTo(ratingCard.start, 5.dp)
                    width = Dimension.fillToConstraints
                },
                text = name,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1
            )
        }
        // The location icon starts the address row, 5dp below the name and aligned with its start.
        Image(
            modifier = Modifier.constrainAs(addressIcon) {
                start.linkTo(nameText.start)
                top.linkTo(nameText.bottom, 5.dp)
            },
            painter = painterResource(id = R.drawable.ic_location_40),
            contentDescription = "visit location"
        )
        Text(
            modifier = Modifier.constrainAs(addressText) {
                // Bias 0 keeps the text at the start of the span from the icon's end to the
                // parent's end. Linking both top and bottom to the icon centres it vertically on
                // the icon, and it can grow to two lines.
                linkTo(start = addressIcon.end, end = parent.end, bias = 0F)
                top.linkTo(addressIcon.top, 0.dp)
                bottom.linkTo(addressIcon.bottom, 0.dp)
                width = Dimension.fillToConstraints
                height = Dimension.preferredWrapContent
            },
            text = spaceDataResponse.address?.fullAddress
                ?: stringResource(R.string.not_available),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Normal,
            fontSize = MaterialTheme.font.font10,
            maxLines = 2
        )
        // Hangs from addressBarrier so that whichever is taller, the icon or a two-line address,
        // pushes the timings row down.
        Image(
            modifier = Modifier.constrainAs(timingsIcon) {
                start.linkTo(addressIcon.start)
                top.linkTo(addressBarrier)
            },
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            contentScale = ContentScale.Crop
        )
        // Shows "opening-closing", with each day converted by Helper.getDayFromIntEnum. When
        // spaceTimings is null, both calls receive null.
        Text(
            modifier = Modifier.constrainAs(timings) {
                start.linkTo(timingsIcon.end)
                top.linkTo(timingsIcon.top, 0.dp)
                bottom.linkTo(timingsIcon.bottom)
                width = Dimension.preferredWrapContent
            },
            text = "${
                Helper.getDayFromIntEnum(day = spaceDataResponse.spaceTimings?.openingDay)
            }-${Helper.getDayFromIntEnum(day = spaceDataResponse.spaceTimings?.closingDay)}",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Normal,
            fontSize = MaterialTheme.font.font10,
        )
        if (!spaceDataResponse.passes.isNullOrEmpty()) {
            // Picks the pass label. When the first pass allows addon hours, mr_cr_caps is used.
            // Otherwise, when its passAmount is null, the label is empty. When it has a
            // passAmount, day_pass_D_caps is used.
            val dayDuration = if (spaceDataResponse.passes?.firstOrNull()?.isAllowedAddonHrs == true) stringResource(R.string.mr_cr_caps) else {
                when(spaceDataResponse.passes?.firstOrNull()?.passAmount){
                    null ->{
                        ""
                    }
                    else ->{
                        stringResource(R.string.day_pass_D_caps)
                    }
                }
            }
            Text(
                modifier = Modifier.constrainAs(dayMonthIcon) {
                    // The label takes its horizontal position from the price below it, while the
                    // price takes its vertical position from this label.
                    start.linkTo(hourlyAmount.start)
                    top.linkTo(timings.bottom, 10.dp)
                },
                text = dayDuration,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Normal,
                fontSize = MaterialTheme.font.font10,
            )
        }
        if (!spaceDataResponse.passes.isNullOrEmpty()) {
            // Formats the first pass's actualAmount with price_format_double; a missing amount
            // gives an empty text.
            val passAmount = spaceDataResponse.passes?.firstOrNull()?.passAmount?.actualAmount
                ?.let { stringResource(id = R.string.price_format_double, it) }.orEmpty()
            Text(
                modifier = Modifier.constrainAs(hourlyAmount) {
                    // Bias 0 keeps the price at the parent's start within the span that ends at
                    // image3's start.
                    linkTo(start = parent.start, end = image3.start, bias = 0F)
                    top.linkTo(dayMonthIcon.bottom, 2.dp)
                },
                text = passAmount,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
        if (!spaceDataResponse.memberships.isNullOrEmpty()) {
            Text(
                modifier = Modifier.constrainAs(duration) {
                    // The anchors are chosen at constraint time. With no passes, this label takes
                    // the place the pass label would have, 10dp under the timings from the
                    // parent's start. With passes, it sits 10dp after the pass price, top-aligned
                    // with the pass label.
                    if (spaceDataResponse.passes.isNullOrEmpty()) {
                        linkTo(start = parent.start, end = image3.end, bias = 0F)
                        top.linkTo(timings.bottom, 10.dp)
                    } else {
                        linkTo(start = hourlyAmount.end, end = image3.end, startMargin = 10.dp, bias = 0F)
                        top.linkTo(dayMonthIcon.top)
                    }
                },
                text = stringResource(id = R.string.seats_from),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Normal,
                fontSize = MaterialTheme.font.font10,
            )
        }
        if (!spaceDataResponse.memberships.isNullOrEmpty()) {
            // Empty text when the first membership has no membershipAmount or its actualAmount
            // is null.
            val memAmount = if (spaceDataResponse.memberships?.isNotEmpty() == true) {
                if (spaceDataResponse.memberships?.firstOrNull()?.membershipAmount?.actualAmount != null) {
                    stringResource(
                        id = R.string.price_format_double,
                        spaceDataResponse.memberships?.firstOrNull()?.membershipAmount?.actualAmount!!
                    )
                } else ""
            } else ""
            Text(
                modifier = Modifier.constrainAs(dayPassAmount) {
                    // The membership price sits 2dp below the seats label and shares its start,
                    // just as the pass price does under its label.
                    start.linkTo(duration.start)
                    top.linkTo(duration.bottom, 2.dp)
                },
                text = memAmount,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
        if (!spaceDataResponse.memberships.isNullOrEmpty()) {
            // The per-month suffix appears only when a membership price was formatted, so an empty
            // price gets no suffix.
            if (spaceDataResponse.memberships?.firstOrNull()?.membershipAmount?.actualAmount != null) {
                Text(
                    modifier = Modifier.constrainAs(monthlyAmount) {
                        // Placed 2dp after the price and bottom-aligned with it, so the smaller
                        // bodySmall text lines up with the bodyLarge price.
                        start.linkTo(dayPassAmount.end, 2.dp)
                        bottom.linkTo(dayPassAmount.bottom)
                    },
                    text = stringResource(id = R.string.slash_month),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onBackground
                )
            }
        }
            // The disclaimer is always emitted. It is 12dp below the bottom of the pass and
            // membership prices, 12dp above the parent's bottom, and stretches from the address
            // icon's start to the parent's end.
            Text(
                modifier = Modifier.constrainAs(disclaimer) {
                    linkTo(start = addressIcon.start, end = parent.end, bias = 0F)
                    top.linkTo(barrier, 12.dp)
                    bottom.linkTo(parent.bottom, 12.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                },
                text = stringResource(R.string.price_subjected_to_space_availability),
                fontWeight = FontWeight.Normal,
                fontSize = MaterialTheme.font.font8
            )
    }
}
