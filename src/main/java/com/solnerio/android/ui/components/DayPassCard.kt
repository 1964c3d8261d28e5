/*
 * Builds a ConstraintLayout card from a nullable SpaceDetails. The image fills the card's height
 * on the start side. Beside it, each text item is anchored below the one before it, from the badge
 * down to the hours. Every shown field falls back to R.string.not_available when it or
 * spaceDetails is null, so the card can render before data arrives. The badge drawable comes from
 * Helper.getBadgeIcon, given the category name.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.day_pass.SpaceDetails

/**
 * Summary card of the booked space: its picture at the start; beside it the space-type badge and
 * rating, the name, the address and the opening hours.
 */
@Composable
fun DayPassCard(
    modifier: Modifier = Modifier,
    spaceDetails: SpaceDetails?
) {
    ConstraintLayout(modifier) {
        // All eight refs are made in one call, so a constraint may point at a ref that is laid out
        // later, as locationIcon does with address.
        val (spaceImage, spaceTypeIcon, rating, name, locationIcon, address, timingIcon, timeRange) = createRefs()
        // edge spaces the content from the card's sides and the text from the image. gap spaces
        // the items inside the text column.
        val edge = MaterialTheme.space.space16
        val gap = MaterialTheme.space.space8
        // The width is fixed, while fillToConstraints between parent top and bottom makes the
        // height the card's height minus two edges.
        ShowImageFromUrl(
            modifier = Modifier
                .width(MaterialTheme.space.space82)
                .clip(MaterialTheme.shapes.extraSmall)
                .constrainAs(spaceImage) {
                    start.linkTo(parent.start, edge)
                    top.linkTo(parent.top, edge)
                    bottom.linkTo(parent.bottom, edge)
                    height = Dimension.fillToConstraints
                },
            url = spaceDetails?.image
        )
        // The badge starts the text column. name starts at the badge's start, and both icons below
        // align to name.start, so all of them share this start line.
        Image(
            painter = painterResource(id = Helper.getBadgeIcon(spaceDetails?.categoryName)),
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(spaceTypeIcon) {
                start.linkTo(spaceImage.end, edge)
                top.linkTo(spaceImage.top)
            }
        )
        // With top and bottom both linked to the badge, the rating is centred on it vertically.
        RatingCard(
            modifier = Modifier.constrainAs(rating) {
                start.linkTo(spaceTypeIcon.end, gap)
                top.linkTo(spaceTypeIcon.top)
                bottom.linkTo(spaceTypeIcon.bottom)
            },
            rating = spaceDetails?.rating?.toString() ?: stringResource(id = R.string.not_available)
        )
        // fillToConstraints spans the name from the badge start to edge before parent.end, so a
        // long name is cut to one line with an ellipsis.
        Text(
            text = spaceDetails?.name ?: stringResource(id = R.string.not_available),
            modifier = Modifier.constrainAs(name) {
                start.linkTo(spaceTypeIcon.start)
                end.linkTo(parent.end, edge)
                top.linkTo(spaceTypeIcon.bottom, gap)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Linked to the address's top only, so the icon stays by the first line when the address
        // wraps to two.
        Image(
            painter = painterResource(id = R.drawable.ic_location_32),
            contentDescription = "location icon",
            modifier = Modifier.constrainAs(locationIcon) {
                start.linkTo(name.start)
                top.linkTo(address.top)
            }
        )
        // The address takes the width between the icon and edge before the end, with up to two
        // lines before an ellipsis.
        Text(
            text = spaceDetails?.address ?: stringResource(id = R.string.not_available),
            modifier = Modifier.constrainAs(address) {
                start.linkTo(locationIcon.end, gap)
                end.linkTo(parent.end, edge)
                top.linkTo(name.bottom, gap)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Image(
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "timing icon",
            modifier = Modifier.constrainAs(timingIcon) {
                // Linking top and bottom to timeRange centres the clock icon on the hours text.
                start.linkTo(name.start)
                top.linkTo(timeRange.top)
                bottom.linkTo(timeRange.bottom)
            }
        )
        // Each stored time shows its hour and zero-padded minutes: 1830 gives "18:30".
        val startTime = spaceDetails?.startTime?.let { (it / 100).toString() + ":" + (it % 100).toString().padStart(2, '0') }
            ?: stringResource(id = R.string.not_available)
        // Hours are not zero-padded, so 905 gives "9:05", while minutes always show two digits.
        val endTime = spaceDetails?.endTime?.let { (it / 100).toString() + ":" + (it % 100).toString().padStart(2, '0') }
            ?: stringResource(id = R.string.not_available)
        // If either time is missing, its side of the dash shows the fallback string instead.
        Text(
            text = "$startTime-$endTime",
            modifier = Modifier.constrainAs(timeRange) {
                start.linkTo(timingIcon.end, gap)
                top.linkTo(address.bottom, gap)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
