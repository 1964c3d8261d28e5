/*
 * Lays out one popular meeting space card as the content of a ConstraintLayout: a 90dp image on
 * top, then the name, a two-line address, a location icon with the distance text, a scrolling row,
 * and a price block. Before any children are emitted it writes the content tracker, sets the
 * composition source if it is still unknown, and clears the scope. After each successful
 * composition, a SideEffect hands the scope, both state holders and the channel to
 * ConstraintSetUpdater.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.popular_space.PopularSpaceResponse

import kotlinx.coroutines.channels.Channel

@Composable
internal fun PopularMeetingSpaceCardContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startState: MutableState<RawConstraintSet?>,
    endState: MutableState<RawConstraintSet?>,
    trendyMeetingRoom: PopularSpaceResponse,
    spaceDistanceMtr: String
) {
    // The value is always Unit, so this write carries no data; only the write itself matters.
    contentTracker.value = Unit
    // Only Unknown is replaced, so a source that is already set stays as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears refs and constraints from the previous pass so that createRefs below starts from a
    // blank scope.
    scope.reset()
    with(scope) {
        // Eleven refs are created on every pass, but cvFavorite and tvSlashHour are bound to
        // nothing when their conditional elements are skipped.
        val (cvFavorite, ivSpaceImage, tvSpaceName, tvPlace,
            ivLocation, tvDistance, llParking, tvFrom, tvPrice,
            tvSlashHour, tvPriceSubject) = createRefs()
        // The url is the first image, or null when images is null or empty.
        ShowImageFromUrl(
            modifier = Modifier.constrainAs(ivSpaceImage) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                // Width stretches between the parent's start and end, while height stays fixed.
                width = Dimension.fillToConstraints
                height = Dimension.value(90.dp)
            }.clip(
                MaterialTheme.shapes.extraSmall
            ),
            url = trendyMeetingRoom.images?.firstOrNull()
        )


        // The badge is drawn only for isFss spaces, pinned to the image's top-end corner.
        if (trendyMeetingRoom.isFss) {
            Image(
                painter = painterResource(id = R.drawable.ic_choice),
                contentDescription = null,
                modifier = Modifier.constrainAs(cvFavorite) {
                    top.linkTo(ivSpaceImage.top)
                    end.linkTo(parent.end)
                }
            )
        }
        Text(
            text = trendyMeetingRoom.name,
            modifier = Modifier.constrainAs(tvSpaceName) {
                top.linkTo(ivSpaceImage.bottom)
                start.linkTo(ivSpaceImage.start)
            },
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )

        // minLines and maxLines are both 2, so a one-line address still takes two lines and cards
        // keep the same height; longer addresses are cut at two lines.
        Text(
            text = trendyMeetingRoom.address,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.constrainAs(
                tvPlace
            ) {
                top.linkTo(tvSpaceName.bottom)
                start.linkTo(tvSpaceName.start)
            },
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 2,
            minLines = 2,
            fontWeight = FontWeight.Normal
        )

        Image(
            painter = painterResource(id = R.drawable.ic_location_outlined),
            contentDescription = null,
            modifier = Modifier.constrainAs(ivLocation) {
                top.linkTo(tvPlace.bottom)
                start.linkTo(tvPlace.start)
            }
        )

        Text(
            text = spaceDistanceMtr,
            modifier = Modifier.constrainAs(tvDistance) {
                start.linkTo(ivLocation.end)
                top.linkTo(ivLocation.top)
                // Linking both top and bottom to the icon centres the distance text vertically on
                // it.
                bottom.linkTo(ivLocation.bottom)
            },
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.labelSmall
        )

        LazyRow(
            modifier = Modifier.constrainAs(llParking) {
                end.linkTo(parent.end)
                start.linkTo(tvDistance.end)
                top.linkTo(tvDistance.top)
                // The row fills whatever width is left between the end of the distance text and
                // the parent's end.
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space4),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            this.popularMeetingSpaceRowContent(trendyMeetingRoom)
        }



        Text(
            text = stringResource(R.string.starts_from),
            modifier = Modifier.constrainAs(tvFrom) {
                // This aligns with the icon's start, not the row's, so the price block starts at
                // the left edge of the location line.
                start.linkTo(ivLocation.start)
                top.linkTo(llParking.bottom)
            },
            style = MaterialTheme.typography.labelSmall
        )
        Text(
            text = trendyMeetingRoom.passes.firstOrNull()?.passAmount?.actualAmount?.run {
                stringResource(R.string.price_format_double, this)
            }
                ?: stringResource(R.string.not_available),
            modifier = Modifier.constrainAs(tvPrice) {
                top.linkTo(tvFrom.bottom)
                start.linkTo(tvFrom.start)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

        // The same null chain gates the per-hour suffix, so it never appears after the
        // not-available text.
        trendyMeetingRoom.passes.firstOrNull()?.passAmount?.actualAmount?.let {
            Text(
                text = stringResource(R.string.slash_hour),
                modifier = Modifier.constrainAs(tvSlashHour) {
                    // Baseline alignment keeps the small suffix on the same text line as the
                    // larger price.
                    baseline.linkTo(tvPrice.baseline)
                    start.linkTo(tvPrice.end)

                },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
        }
        Text(
            text = stringResource(R.string.price_subjected_to_space_availability),
            modifier = Modifier.constrainAs(tvPriceSubject) {
                top.linkTo(tvPrice.bottom)
                start.linkTo(tvPrice.start)
            },
            fontSize = MaterialTheme.font.font8,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.labelSmall
        )
    }
    // SideEffect runs only after this composition is applied, so the updater sees the constraints
    // created above.
    SideEffect { ConstraintSetUpdater(scope, startState, endState, channel)() }
}
