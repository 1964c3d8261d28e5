package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.theme.SecondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.VisitCheckInOutType
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Card for one corporate MR/CR visit: a header with tags and badge, space details, an item row,
 * and an action button chosen by visitStatus and visitDate.
 */
@Composable
fun CorporateMrCrVisitCard(
    modifier: Modifier = Modifier,
    corporateVisit: CorporateVisitResponse,
    isFromQuery: Boolean,
    onCancelClicked: (CorporateVisitResponse) -> Unit,
    onCheckInOutClicked: (VisitCheckInOutType) -> Unit,
) {
    // The same 0.3 dp width is used for the top and bottom dividers.
    val borderWidthDp = 0.3f
    val divider = borderWidthDp.dp
    // Formatted as yyyy-MM-dd because it is compared as a string to visitDate, so a visitDate in
    // any other pattern (for example, with a time part) never counts as today.
    val todayDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    val isUpcomingToday = corporateVisit.visitStatus == "UPCOMING" && corporateVisit.visitDate == todayDate
    ConstraintLayout(modifier = modifier) {
        val (mrCR, visitStatus, spaceName, name, spaceType, spaceImage, addressIcon, address, clockIcon,
            openDays, upperDivider) = createRefs()
        val (wrap, cancelButton, showMore, bottomDiver) = createRefs()
        // The bottom divider hangs from whichever is lowest of the item row and the two buttons,
        // so it stays under the buttons when they are shown.
        val bottom = createBottomBarrier(cancelButton, showMore, wrap)
        HorizontalDivider(
            modifier = Modifier.constrainAs(upperDivider) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            thickness = divider,
            color = MaterialTheme.colorScheme.outline
        )
        Image(
            painter = painterResource(id = Helper.getBadgeIcon(corporateVisit.spaceDetails?.categoryName)),
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(spaceType) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        )
        TextWithBorderAndBackground(
            text = "MR/CR",
            modifier = Modifier
                .constrainAs(mrCR) {
                    top.linkTo(parent.top, 8.dp)
                    start.linkTo(parent.start)
                    // With both start and end linked, the tag is centred between the card's start
                    // and the badge rather than pinned to the left.
                    end.linkTo(spaceType.start)
                },
            textStyle = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurface),
            horizontalPadding = MaterialTheme.space.space8,
            verticalPadding = MaterialTheme.space.space4,
            backgroundColor = Color.Black,
        )
        TextWithBorderAndBackground(
            text = corporateVisit.visitStatus ?: "",
            modifier = Modifier
                .constrainAs(visitStatus) {
                    top.linkTo(mrCR.top)
                    bottom.linkTo(mrCR.bottom)
                    start.linkTo(mrCR.end, 8.dp)
                },
            textStyle = MaterialTheme.typography.labelSmall.copy(color = Helper.getCorporateVisitStatusColor(corporateVisit.visitStatus)),
            horizontalPadding = MaterialTheme.space.space8,
            verticalPadding = MaterialTheme.space.space4,
            backgroundColor = Helper.getCorporateVisitStatusColor(corporateVisit.visitStatus).copy(alpha = 0.2f),

            )
        Text(
            modifier = Modifier.constrainAs(name) {
                // Placed below the badge icon, which sits in the top-right corner, so the name
                // clears both the badge and the tags.
                top.linkTo(spaceType.bottom, 16.dp)
                start.linkTo(parent.start)
            },
            text = corporateVisit.membershipName ?: stringResource(id = R.string.not_available),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(spaceImage) {
                    top.linkTo(name.bottom, 16.dp)
                    start.linkTo(parent.start)
                }
                .height(MaterialTheme.space.space82)
                .width(MaterialTheme.space.space109)
                .clip(MaterialTheme.shapes.small)
                .border(
                    BorderStroke(
                        MaterialTheme.space.space1, SecondaryBorderGradient
                    ),
                    MaterialTheme.shapes.small
                ),
            mediaId = corporateVisit.spaceDetails?.image,
        )


        Text(
            modifier = Modifier.constrainAs(spaceName) {
                top.linkTo(spaceImage.top)
                start.linkTo(spaceImage.end, 8.dp)
            },
            text = corporateVisit.spaceDetails?.spaceName
                ?: corporateVisit.spaceDetails?.openTime.toString(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        Image(
            painter = painterResource(id = R.drawable.ic_location_32),
            contentDescription = "location icon",
            modifier = Modifier.constrainAs(addressIcon) {
                top.linkTo(spaceName.bottom, 8.dp)
                start.linkTo(spaceName.start)
            }
        )

        Text(
            modifier = Modifier.constrainAs(address) {
                top.linkTo(addressIcon.top)
                start.linkTo(addressIcon.end, 8.dp)
            },
            text = corporateVisit.spaceDetails?.address
                ?: stringResource(id = R.string.not_available),
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 3,
            style = MaterialTheme.typography.labelSmall
        )
        Image(
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            modifier = Modifier.constrainAs(clockIcon) {
                top.linkTo(address.bottom, 4.dp)
                start.linkTo(addressIcon.start)
            }
        )
        Text(
            text = "${
                Helper.getDayFromIntEnum(
                    dayId = corporateVisit.spaceDetails?.openDay
                )
            }-" +
                    Helper.getDayFromIntEnum(
                        dayId = corporateVisit.spaceDetails?.closeDay
                    ),
            modifier = Modifier.constrainAs(openDays) {
                top.linkTo(clockIcon.top)
                bottom.linkTo(clockIcon.bottom)
                start.linkTo(clockIcon.end, 8.dp)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )
        LazyRow(
            modifier = Modifier
                .constrainAs(wrap) {
                    top.linkTo(spaceImage.bottom, 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints makes the row span the card's full width, so its items
                    // scroll inside the card instead of widening it.
                    width = Dimension.fillToConstraints
                },
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
            corporateMrCrItems(corporateVisit)
        }
        // Check-in is offered only on the visit date, and check-out only once checked in; a visit
        // later than today gets the cancel button instead.
        if (isUpcomingToday || corporateVisit.visitStatus == "CHECKED_IN") {
            // When isFromQuery is true, no check-in or check-out button is composed at all.
            if (!isFromQuery) {
                SimpleButton(
                    modifier = Modifier.constrainAs(cancelButton) {
                        top.linkTo(wrap.bottom, 24.dp)
                        start.linkTo(parent.start)
                    },
                    text =
                    if (isUpcomingToday) R.string.check_in_caption
                    else R.string.check_out_caption
                ) {
                    // CHECKED_IN maps to CHECK_OUT; the only other status that reaches here is
                    // UPCOMING for today, which maps to CHECK_IN.
                    onCheckInOutClicked.invoke(
                        if (corporateVisit.visitStatus == "CHECKED_IN") VisitCheckInOutType.CHECK_OUT
                        else VisitCheckInOutType.CHECK_IN
                    )
                }
            }
        }

        // Cancelling is only offered for upcoming visits dated after today
        if (corporateVisit.visitStatus == "UPCOMING") {
            // A missing visitDate falls back to today, and today is not after today, so such a
            // visit never shows the cancel button.
            val visitDate = corporateVisit.visitDate?.let { DateUtils.toLocalDate(it) } ?: LocalDate.now()
            if (visitDate.isAfter(LocalDate.now())) {
                OutlinedButton(
                    modifier = Modifier.constrainAs(showMore) {
                        top.linkTo(wrap.bottom, 24.dp)
                        if (corporateVisit.visitStatus == "CHECKED_IN") {
                            start.linkTo(cancelButton.end, 16.dp)
                        } else {
                            start.linkTo(parent.start)
                        }
                    },
                    text = R.string.cancel
                ) {
                    onCancelClicked.invoke(corporateVisit)
                }
            }
        }

        HorizontalDivider(
            modifier = Modifier.constrainAs(bottomDiver) {
                top.linkTo(bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            thickness = divider,
            color = MaterialTheme.colorScheme.outline
        )
    }
}
