package com.solnerio.android.ui.components

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.VisitCheckInOutType
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Card for one corporate visit: space details, copyable visit and space ids, and, depending on
 * status and date, check-in/out and cancel buttons. isFromQuery suppresses check-in/out.
 */
@Composable
fun CorporateVisitCard(
    modifier: Modifier = Modifier,
    corporateVisit: CorporateVisitResponse,
    isFromQuery: Boolean,
    onCancelClicked: (CorporateVisitResponse) -> Unit,
    onCheckInOutClicked: (VisitCheckInOutType) -> Unit
) {
    ConstraintLayout(modifier = modifier) {

        val (
            membershipTypeChip,
            statusChip,
            spaceNameText,
            planName,
            badgeIcon,
            thumbnail,
            locationIcon,
            locationText,
            clockIcon,
            timingText,
            topLine
        ) = createRefs()

        val (
            seeDetailsRow,
            checkInOut,
            cancel,
            actionDivider
        ) = createRefs()

        // Lowest edge of the action buttons; the closing divider is placed below it.
        val actionButtonBarrier = createBottomBarrier(checkInOut, cancel, seeDetailsRow)

        HorizontalDivider(
            modifier = Modifier.constrainAs(topLine) {
                top.linkTo(parent.top)
            },
            thickness = 0.3.dp,
            color = MaterialTheme.colorScheme.outline
        )

        // The badge is picked from the space category name, which may be null.
        Image(
            painter = painterResource(id = Helper.getBadgeIcon(corporateVisit.spaceDetails?.categoryName)),
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(badgeIcon) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
        )

        // The membership chip is drawn only when membershipType is non-null.
        corporateVisit.membershipType?.let {
            TextWithBorderAndBackground(
                text = it,
                modifier = Modifier.constrainAs(
                    membershipTypeChip
                ) {
                    // Linked to both badgeIcon.end and parent.end, so the chip is centred in the
                    // space right of the badge.
                    start.linkTo(badgeIcon.end)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
                backgroundColor = Color.Black,
                horizontalPadding = MaterialTheme.space.space8,
                verticalPadding = MaterialTheme.space.space4,
                textStyle = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.onSurface
                )
            )
        }

        // The status chip uses the status colour at 20% alpha for its background and the full
        // colour for its text. A null status shows an empty chip.
        TextWithBorderAndBackground(
            text = corporateVisit.visitStatus ?: "",
            modifier = Modifier.constrainAs(
                statusChip
            ) {
                start.linkTo(parent.start)
                top.linkTo(membershipTypeChip.bottom)
            },
            backgroundColor = Helper.getCorporateVisitStatusColor(
                corporateVisit.visitStatus
            ).copy(0.2f),
            verticalPadding = MaterialTheme.space.space4,
            horizontalPadding = MaterialTheme.space.space8,
            textStyle = MaterialTheme.typography.labelSmall.copy(
                color = Helper.getCorporateVisitStatusColor(corporateVisit.visitStatus)
            )
        )

        Text(
            text = corporateVisit.membershipName
                ?: stringResource(R.string.not_available),
            modifier = Modifier.constrainAs(planName) {
                // The plan name starts right of the badge, top-aligned with it.
                start.linkTo(badgeIcon.end)
                top.linkTo(badgeIcon.top)
            },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )

        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(thumbnail) {
                    // The thumbnail sits under the plan name at the left edge. The space name and
                    // its icon rows hang off its right side.
                    top.linkTo(planName.bottom)
                    start.linkTo(parent.start)
                }
                .height(MaterialTheme.space.space82)
                .width(MaterialTheme.space.space109)
                .clip(MaterialTheme.shapes.small)
                .border(
                    BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient),
                    MaterialTheme.shapes.small
                ),
            imageUrl = corporateVisit.spaceDetails?.image
        )

        Text(
            text = corporateVisit.spaceDetails?.spaceName ?: corporateVisit.spaceDetails?.openTime.toString(),
            modifier = Modifier.constrainAs(spaceNameText) {
                top.linkTo(thumbnail.top)
                start.linkTo(thumbnail.end)
            },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface
        )

        Image(
            painter = painterResource(id = R.drawable.ic_location_32),
            contentDescription = "location icon",
            modifier = Modifier.constrainAs(locationIcon) {
                top.linkTo(spaceNameText.bottom)
                start.linkTo(spaceNameText.start)
            }
        )

        Text(
            text = corporateVisit.spaceDetails?.address ?: stringResource(R.string.not_available),
            modifier = Modifier.constrainAs(locationText) {
                start.linkTo(locationIcon.end)
                top.linkTo(locationIcon.top)
                // Linking both top and bottom to the icon centres the text vertically on it.
                bottom.linkTo(locationIcon.bottom)
                end.linkTo(parent.end)
                // fillToConstraints bounds the width between the icon and the parent end, so the
                // address wraps, up to 3 lines, instead of running past the card.
                width = Dimension.fillToConstraints
            },
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 3
        )

        Image(
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            modifier = Modifier.constrainAs(clockIcon) {
                top.linkTo(locationText.bottom)
                start.linkTo(locationIcon.start)
            }
        )

        Text(
            text = Helper.getDayFromIntEnum(corporateVisit.spaceDetails?.openDay)
                    + "-" + Helper.getDayFromIntEnum(corporateVisit.spaceDetails?.closeDay),
            modifier = Modifier.constrainAs(timingText) {
                start.linkTo(clockIcon.end)
                top.linkTo(clockIcon.top)
                bottom.linkTo(clockIcon.bottom)
                end.linkTo(parent.end)
                // Bounded width between the clock icon and the parent end, like the address text.
                width = Dimension.fillToConstraints
            },
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        LazyRow(
            modifier = Modifier.constrainAs(seeDetailsRow) {
                // The id row spans the full card width under the thumbnail and scrolls
                // horizontally if the two labels do not fit.
                top.linkTo(thumbnail.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
            // Each label, e.g. "Visit ID:42", is both the displayed text and the exact text copied
            // to the clipboard, prefix included. A null id is rendered as the text null.
            items(listOf("Visit ID:${corporateVisit.visitId}", "Space ID:${corporateVisit.spaceDetails?.spaceId}")) {
                // Read here, in composable scope, because the onClick lambda below is not
                // composable and cannot read LocalContext itself.
                val context = LocalContext.current
                ActionButton(modifier = Modifier
                    .padding(horizontal = MaterialTheme.space.space3, vertical = MaterialTheme.space.space6),
                    onClick = {
                        val clipboard =
                                context.getSystemService(ClipboardManager::class.java) as ClipboardManager

                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                "label",
                                it
                            )
                        )
                    }) {
                    Row {
                        Spacer(modifier = Modifier.size(MaterialTheme.space.space4))
                        Text(
                            text = it,
                            style = MaterialTheme.typography.labelSmall
                        )
                        Spacer(modifier = Modifier.size(MaterialTheme.space.space4))
                        Icon(
                            modifier = Modifier.size(MaterialTheme.space.space12),
                            painter = painterResource(id = R.drawable.copy_icon),
                            contentDescription = null,
                            tint = Color.Black
                        )
                    }
                }
            }
        }

        // Check-in/out shows only for an UPCOMING visit dated today or a CHECKED_IN visit, and
        // never when isFromQuery is true. visitDate is compared as a string, so it must be exactly
        // "yyyy-MM-dd" (e.g. "2024-03-05"); any other format never matches today.
        if (((corporateVisit.visitStatus == "UPCOMING" && corporateVisit.visitDate == LocalDate.now()
                .format(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd")
                )) || corporateVisit.visitStatus == "CHECKED_IN") && !isFromQuery) {
            SimpleButton(
                modifier = Modifier.constrainAs(checkInOut) {
                    top.linkTo(seeDetailsRow.bottom)
                    start.linkTo(parent.start)

                },
                textId = if (corporateVisit.visitStatus == "UPCOMING" && corporateVisit.visitDate == LocalDate.now()
                        .format(
                            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        )
                ) R.string.check_in_caption
                else if (corporateVisit.visitStatus == "CHECKED_IN") R.string.check_out_caption
                else 0,
                onButtonClick = {
                    corporateVisit.let {
                        // isCheckInTime is true only for UPCOMING, so a CHECKED_IN visit sends a
                        // check-out. Missing visit, space or user ids are sent as -1.
                        onCheckInOutClicked(
                            VisitCheckInOutType(
                                visitId = it.visitId ?: -1,
                                spaceId = it.spaceDetails?.spaceId ?: -1,
                                userId = it.userId ?: -1,
                                isCheckInTime = it.visitStatus == "UPCOMING"
                            )
                        )
                    }
                }
            )
        }

        // Cancel appears only for UPCOMING visits dated strictly after today. A visit dated today
        // gets check-in instead. A null visitDate counts as today and so gets no cancel button.
        if (corporateVisit.visitStatus == "UPCOMING" && (
                    corporateVisit.visitDate?.let { DateUtils.toLocalDate(it) } ?: LocalDate.now()
                    ) > LocalDate.now()) {
            OutlinedButton(
                modifier = Modifier.constrainAs(cancel) {
                    if ((corporateVisit.visitStatus == "UPCOMING" && corporateVisit.visitDate == LocalDate.now()
                            .format(
                                DateTimeFormatter.ofPattern("yyyy-MM-dd")
                            )) || corporateVisit.visitStatus == "CHECKED_IN"
                    ) {
                        top.linkTo(seeDetailsRow.bottom)
                        start.linkTo(checkInOut.end)
                    } else {
                        top.linkTo(seeDetailsRow.bottom)
                        start.linkTo(parent.start)
                    }
                },
                textId = R.string.cancel,
                onButtonClick = {
                    onCancelClicked(corporateVisit)
                }
            )
        }

        HorizontalDivider(
            modifier = Modifier.constrainAs(actionDivider) {
                // Anchored to a barrier over all three action refs, so the divider always sits
                // below the lowest of them, whichever buttons are drawn.
                top.linkTo(actionButtonBarrier)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            thickness = 0.3.dp,
            color = MaterialTheme.colorScheme.outline
        )
    }
}
