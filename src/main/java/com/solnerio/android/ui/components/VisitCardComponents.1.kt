/*
 * Renders one corporate visit as a card inside a single ConstraintLayout. Each child is placed
 * through a reference created up front and linked to earlier children, so the content runs top to
 * bottom: the badge row, the membership name, the space photo with its name, address and open
 * days, a horizontal feature row, then the action buttons. Which buttons appear depends on
 * visitStatus, on visitDate compared with today's date, and on isFromQuery. A bottom barrier over
 * the feature row and both buttons puts the closing divider under whichever of them is lowest.
 * Both click callbacks hand back the same visit object.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * isFromQuery defaults to false. When true it hides only the check-in/check-out button; the cancel
 * button still follows its own date rule.
 */
@Composable
fun CorporateVisitCard(
    corporateVisit: CorporateVisitResponse,
    isFromQuery: Boolean = false,
    onCheckInOutClicked: (CorporateVisitResponse) -> Unit,
    onCancelClicked: (CorporateVisitResponse) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(
                horizontal = MaterialTheme.space.space16,
                vertical = MaterialTheme.space.space20
            )
    ) {
        // Each reference is bound to exactly one child through constrainAs below.
        // membershipDiscount is created even when no membership chip is drawn, and in that case
        // nothing links to it.
        val (
            membershipDiscount, visitStatus, spaceName, membershipName, badge,
            photo, locationIcon, addressText, clockIcon, timings, topDivider
        ) = createRefs()
        val (horizontalList, buttonOne, buttonTwo, divider) = createRefs()

        // The closing divider links its top to this barrier, so it sits below the lowest of the
        // feature row and whichever action buttons are composed.
        val barrier = createBottomBarrier(buttonOne, buttonTwo, horizontalList)

        HorizontalDivider(
            modifier = Modifier.constrainAs(
                ref = topDivider
            ) {
                // The width fills the space between the parent's start and end links, which gives
                // a full-width hairline at the very top of the card.
                width = Dimension.fillToConstraints

                top.linkTo(anchor = parent.top)
                start.linkTo(anchor = parent.start)
                end.linkTo(anchor = parent.end)
            },
            thickness = 0.3.dp,
            color = MaterialTheme.colorScheme.outline
        )
        // The badge is pinned to the top-left corner and anchors the header: the membership chip
        // and the membership name both start 12dp after its end.
        Image(
            painter = painterResource(Helper.getBadgeIcon(corporateVisit.spaceDetails?.categoryName)),
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(
                ref = badge
            ) {

                start.linkTo(
                    anchor = parent.start
                )
                top.linkTo(
                    anchor = parent.top
                )
            }
        )

        // The chip is drawn only for a non-null membershipType. The -4dp top margin lifts it
        // slightly above the badge's top edge.
        corporateVisit.membershipType?.let {
            TextWithBorderAndBackground(
                text = it,
                modifier = Modifier.constrainAs(
                    ref = membershipDiscount
                ) {

                    start.linkTo(
                        anchor = badge.end,
                        margin = 12.dp
                    )
                    top.linkTo(
                        anchor = badge.top,
                        margin = (-4).dp
                    )
                },
                background = Color.Black,
                padding = MaterialTheme.space.space8,
                roundedCornerShape = MaterialTheme.space.space4,
                style = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.onSurface
                )
            )
        }
        // A null visitStatus gives an empty chip. The text colour and the 20% alpha background
        // come from the same Helper colour, so the tint always matches the status text.
        TextWithBorderAndBackground(
            text = corporateVisit.visitStatus ?: "",
            modifier = Modifier.constrainAs(
                ref = visitStatus
            ) {

                end.linkTo(
                    anchor = parent.end,
                    margin = 16.dp
                )
                // The status chip takes its vertical position from the membership chip's top, or
                // from the same spot above the badge when that chip is absent, not from the parent.
                top.linkTo(
                    anchor = if (corporateVisit.membershipType != null) membershipDiscount.top else badge.top,
                    margin = if (corporateVisit.membershipType != null) 0.dp else (-4).dp
                )
            },
            background = Helper.getCorporateVisitStatusColor(
                visitStatus = corporateVisit.visitStatus
            ).copy(alpha = 0.2f),
            roundedCornerShape = MaterialTheme.space.space4,
            padding = MaterialTheme.space.space8,
            style = MaterialTheme.typography.labelSmall.copy(
                color = Helper.getCorporateVisitStatusColor(visitStatus = corporateVisit.visitStatus)
            ),
        )
        // The name sits just under the badge and is indented 12dp like the chip, so it lines up
        // with the chip's text column. A null name shows the not-available string.
        Text(
            text = corporateVisit.membershipName ?: stringResource(R.string.not_available),
            modifier = Modifier.constrainAs(
                ref = membershipName
            ) {

                start.linkTo(
                    anchor = badge.end,
                    margin = 12.dp
                )
                top.linkTo(
                    anchor = badge.bottom
                )
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // The photo is a fixed box, space82 tall and space109 wide, placed under the membership
        // name. Clip and border use the same small shape, so the gradient border follows the
        // rounded corners.
        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(
                    ref = photo
                ) {
                    start.linkTo(
                        anchor = parent.start
                    )
                    top.linkTo(
                        anchor = membershipName.bottom,
                        margin = 8.dp
                    )
                }
                .height(height = MaterialTheme.space.space82)
                .width(width = MaterialTheme.space.space109)
                .clip(shape = MaterialTheme.shapes.small)
                .border(
                    border = BorderStroke(
                        width = MaterialTheme.space.space1,
                        brush = secondaryBorderGradient
                    ),
                    shape = MaterialTheme.shapes.small
                ),
            url = corporateVisit.spaceDetails?.image
        )
        // When spaceName is null, the not-available text is shown instead.
        Text(
            text = corporateVisit.spaceDetails?.spaceName
                ?: stringResource(R.string.not_available),
            modifier = Modifier.constrainAs(ref = spaceName) {

                // The name is top-aligned with the photo and sits 8dp to its right. Its start edge
                // is the column that the icons below align to.
                start.linkTo(anchor = photo.end, margin = 8.dp)
                top.linkTo(anchor = photo.top)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )

        // The icon starts at the space name's start, 4dp under it, so the location row and the
        // clock row share that left edge.
        Image(
            painter = painterResource(id = R.drawable.ic_location_32),
            contentDescription = "location icon",
            modifier = Modifier.constrainAs(
                ref = locationIcon
            ) {
                start.linkTo(
                    anchor = spaceName.start
                )
                top.linkTo(
                    anchor = spaceName.bottom,
                    margin = 4.dp
                )
            }
        )

        Text(
            text = corporateVisit.spaceDetails?.address ?: stringResource(R.string.not_available),
            modifier = Modifier.constrainAs(
                ref = addressText
            ) {

                // Linking both ends and using fillToConstraints limits the width to the gap
                // between the icon and the card edge. Long addresses then wrap up to three lines
                // instead of running past the card.
                start.linkTo(
                    anchor = locationIcon.end,
                    margin = 2.dp
                )
                end.linkTo(
                    anchor = parent.end
                )
                width = Dimension.fillToConstraints
                // The -2dp top margin nudges the first text line up level with the icon.
                top.linkTo(
                    anchor = locationIcon.top,
                    margin = (-2).dp
                )
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall,
            maxLines = 3
        )
        // The clock icon is anchored to the address text's bottom, so the clock row moves down as
        // the address wraps onto more lines.
        Image(
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            modifier = Modifier.constrainAs(
                ref = clockIcon
            ) {
                start.linkTo(
                    anchor = locationIcon.start
                )
                top.linkTo(
                    anchor = addressText.bottom,
                    margin = 4.dp
                )
            }
        )

        // Shows the open-day and close-day labels from Helper joined by a hyphen. Linking top and
        // bottom to the clock icon centres the text on it, offset by the -2dp top margin.
        Text(
            text = "${Helper.getDayFromIntEnum(corporateVisit.spaceDetails?.openDay)}-${
                Helper.getDayFromIntEnum(corporateVisit.spaceDetails?.closeDay)
            }",
            modifier = Modifier.constrainAs(
                ref = timings
            ) {
                start.linkTo(
                    anchor = clockIcon.end,
                    margin = 2.dp
                )
                top.linkTo(
                    anchor = clockIcon.top,
                    margin = (-2).dp
                )
                bottom.linkTo(anchor = clockIcon.bottom)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )
        // The row is linked only at its top, under the photo. getIncompleteFeatures is called once
        // for the count and again for each item, so an index stays valid only while both calls
        // return the same list. A null icon or title becomes an empty string.
        LazyRow(
            modifier = Modifier.constrainAs(
                ref = horizontalList
            ) {
                top.linkTo(
                    anchor = photo.bottom
                )
            },
            horizontalArrangement = Arrangement.spacedBy(
                space = MaterialTheme.space.space16
            ),
            content = {
                items(
                    count = getIncompleteFeatures(corporateVisit = corporateVisit).size,
                    itemContent = { index ->
                        val curFeature = getIncompleteFeatures(corporateVisit = corporateVisit)[index]
                        BorderWithIconText(
                            icon = curFeature.iconUrl ?: "",
                            title = curFeature.title ?: ""
                        )
                    }
                )
            },
        )

        // Shown for an UPCOMING visit whose visitDate string equals today formatted as yyyy-MM-dd,
        // or for any CHECKED_IN visit, and never when isFromQuery is true. The comparison is on
        // strings, so a visitDate in any other format never counts as today. The callback receives
        // the visit, not the action; the caption is the only place where the check-in or check-out
        // choice shows.
        if ((corporateVisit.visitStatus == "UPCOMING" && corporateVisit.visitDate == LocalDate.now().format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            ) || corporateVisit.visitStatus == "CHECKED_IN") && !isFromQuery
        ) {
            SimpleButton(
                modifier = Modifier.constrainAs(
                    ref = buttonOne
                ) {
                    start.linkTo(
                        anchor = parent.start,
                    )
                    // The button sits 16dp below the feature row, at the card's start.
                    top.linkTo(
                        anchor = horizontalList.bottom,
                        margin = 16.dp
                    )
                },
                title = if (corporateVisit.visitStatus == "UPCOMING" && corporateVisit.visitDate == LocalDate.now()
                        .format(
                            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        )
                ) R.string.check_in_caption else if (corporateVisit.visitStatus == "CHECKED_IN") R.string.check_out_caption else 0,
                onClick = {
                    onCheckInOutClicked(corporateVisit)
                }
            )
        }

        // Requires UPCOMING and a parsed visit date strictly after today. A null visitDate falls
        // back to today, which is not after today, so the button is hidden. A visit dated today
        // therefore gets check-in but no cancel.
        if (corporateVisit.visitStatus == "UPCOMING" && (corporateVisit.visitDate?.let {
                DateUtils.toLocalDate(it)
            } ?: LocalDate.now()) > LocalDate.now()
        ) {
            OutlinedButton(
                modifier = Modifier.constrainAs(
                    ref = buttonTwo
                ) {
                    // Inside this branch the repeated condition is always true, so the button
                    // starts at the parent start after a 16dp margin. With the end link and
                    // fillToConstraints below, it stretches across the card.
                    start.linkTo(
                        if (corporateVisit.visitStatus == "UPCOMING" && (corporateVisit.visitDate?.let {
                                DateUtils.toLocalDate(
                                    it
                                )
                            } ?: LocalDate.now()).isAfter(LocalDate.now())
                        ) parent.start else buttonOne.end,
                        margin = 16.dp
                    )
                    top.linkTo(
                        anchor = horizontalList.bottom,
                        margin = 16.dp
                    )
                    if ((corporateVisit.visitStatus == "UPCOMING" && (corporateVisit.visitDate?.let {
                            DateUtils.toLocalDate(
                                it
                            )
                        } ?: LocalDate.now()).isAfter(LocalDate.now()))
                    ) {
                        end.linkTo(anchor = parent.end)
                    }
                    width = Dimension.fillToConstraints
                },
                onClick = { onCancelClicked(corporateVisit) },
                title = R.string.cancel
            )
        }

        // The closing divider spans the card width and sits at the barrier, below the feature row
        // and any buttons.
        HorizontalDivider(
            modifier = Modifier.constrainAs(
                ref = divider
            ) {
                width = Dimension.fillToConstraints

                top.linkTo(anchor = barrier)
                start.linkTo(anchor = parent.start)
                end.linkTo(anchor = parent.end)
            },
            thickness = 0.3.dp,
            color = MaterialTheme.colorScheme.outline
        )
    }
}
