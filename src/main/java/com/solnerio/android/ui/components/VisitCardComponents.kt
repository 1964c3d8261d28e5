/*
 * Builds the visit list UI: guided-tour and corporate visit cards, a lazy-list section that turns
 * paged corporate visits into rows, and a strip of booking-status filters. The section reads the
 * pager's refresh and append states to choose shimmer placeholders, an error panel with retry, or
 * real rows. It picks CorporateMrCrVisitCard for visitType 1 and CorporateVisitCard otherwise. The
 * cards report only a VisitCheckInOutType, and the section turns check-in into navigation to
 * ManualCheckInNav and check-out into onCheckOutClicked with the visitId. The filter strip
 * switches on a Result of loading, success or error.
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
import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.solnerio.android.ui.theme.font
import com.solnerio.data.pojo.response_model.guided_tour.GuideTourDTO
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.sp
import com.solnerio.android.ui.theme.elevationLevel
import com.solnerio.data.pojo.response_model.visit.TeamVisitResponse
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.solnerio.android.ui.navigation.pojo.ManualCheckInNav
import com.solnerio.android.ui.utils.enums.VisitCheckInOutType
import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.itemsIndexed
import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.remote.Result

/**
 * Reads only the first entry of data.details for the image, name, address and time. Positions come
 * from the constraint helper objects passed to constrainAs rather than from inline blocks.
 */
@Composable
fun GuidedTourVisitCard(
    data: GuideTourDTO,
    context: Context
) = ConstraintLayout(modifier = Modifier) {
    val (
        image,
        spaceName,
        btnOnMap,
        addressIcon,
        timingIcon,
        statusLabel,
    ) = createRefs()

    // A null or empty link anywhere in the details, space and images chain gives a null url.
    ShowImageFromUrl(
        modifier = Modifier
            .constrainAs(image, TopStartConstraint)
            .clip(MaterialTheme.shapes.extraSmall),
        url = data.details?.firstOrNull()?.space?.images?.firstOrNull()
    )

    Text(
        // Long space names are cut to their first 15 characters
        text = data.details?.firstOrNull()?.space?.name?.let {
            // substring(0..14) is an inclusive range, so 15 characters are kept. A 20-character
            // name shows its first 15 followed by "..." and two spaces; a name of exactly 15
            // characters stays whole.
            if (it.length > 15) it.substring(0..14) + "...  " else it

        } ?: stringResource(R.string.na),
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurface,
        modifier = Modifier.constrainAs(spaceName, GuidedTourSpaceTextConstraint(image, btnOnMap))
    )

    // GuidedTourMapAction(data, context) is evaluated during composition, and its result is used
    // directly as the click handler. The other overload instead calls it inside its own click
    // lambda.
    TextButton(
        modifier = Modifier.constrainAs(btnOnMap, GuidedTourSpaceNameConstraint(spaceName)),
        onClick = GuidedTourMapAction(data, context)
    ) {
        Text(stringResource(R.string.on_map))
    }

    // A single-line address next to a space24 location icon. A missing address shows the na
    // string.
    TextWithLeadingIcon(
        modifier = Modifier.constrainAs(addressIcon, GuidedTourSpaceDetailConstraint(image, spaceName)),
        imageRes = R.drawable.ic_location_32,
        iconSize = MaterialTheme.space.space24,
        color = MaterialTheme.colorScheme.primary,
        text = (data.details?.firstOrNull()?.space?.address?.fullAddress
            ?: stringResource(R.string.na)),
        style = MaterialTheme.typography.labelSmall,
        textColor = MaterialTheme.colorScheme.onBackground,
        fontSize = MaterialTheme.font.font10,
        fontWeight = FontWeight.W400,
        maxLines = 1
    )

    // The text is the formatted tourDate, a comma, and the time of the first detail. Both use !!,
    // so a missing first detail, tourDate or time throws while composing.
    TextWithLeadingIcon(
        modifier = Modifier.constrainAs(timingIcon, GuidedTourLocationConstraint(addressIcon)),
        imageRes = R.drawable.timing_icon,
        iconSize = MaterialTheme.space.space16,
        color = MaterialTheme.colorScheme.primary,
        text = with(DateUtils) { data.details?.firstOrNull()?.tourDate!!.toDateFormat() } + ", " + data.details?.firstOrNull()?.time!!,
        style = MaterialTheme.typography.labelSmall,
        textColor = MaterialTheme.colorScheme.onBackground,
        fontSize = MaterialTheme.font.font10,
        fontWeight = FontWeight.W400,
    )
    Text(

        text = buildAnnotatedString {
            // tourStatus must be non-null. The label uses the status colour for the text and the same
            // colour at 20% alpha as its background; the two spaces on each side widen that tinted
            // area.
            withStyle(
                SpanStyle(
                    color = Helper.getGuidedTourVisitTypeColor(data.tourStatus!!),
                    fontSize = MaterialTheme.font.font10,
                    fontWeight = FontWeight.ExtraLight,
                    background = (Helper.getGuidedTourVisitTypeColor(data.tourStatus!!))
                        .copy(alpha = 0.2f),
                )
            ) {
                append("  ${Helper.getGuidedTourVisitTypeText(data.tourStatus!!)}  ")
            }
        },
        modifier = Modifier
            .clip(MaterialTheme.shapes.extraSmall)
            .constrainAs(statusLabel, GuidedTourDateTimeConstraint(image, timingIcon))
    )
}

// Corporate visit section for a lazy list. It lays out loading, error, empty,
// and paged rows, and wires check-in and check-out actions for each visit.
fun LazyListScope.visitsSectionCorporate(
    navController: NavController,
    onCheckOutClicked: ((visitId: String) -> Unit)?,
    isFromQuery: Boolean,
    corporatePagingData: LazyPagingItems<CorporateVisitResponse>,
    onBookingClicked: (CorporateVisitResponse) -> Unit,
    onCancelVisitClicked: (CorporateVisitResponse) -> Unit,
    onRetryClicked: () -> Unit
) {
    // The refresh state decides the main block. Loading gives four shimmer rows, Error gives one
    // retry panel, and any other state draws the loaded items.
    when (corporatePagingData.loadState.refresh) {
        is LoadState.Loading -> {
            items(count = 4) {
                VisitCardShimmer()
            }
        }

        is LoadState.Error -> {
            item {
                // The retry panel is pushed down by space159 of top padding. Tapping retry only
                // calls onRetryClicked.
                ShowErrorSection(
                    modifier = Modifier.padding(
                        top = MaterialTheme.space.space159
                    ),
                    iconSize = MaterialTheme.space.space100,
                    messageRes = R.string.data_not_found_label,
                    onRetry = onRetryClicked
                )
            }
        }

        else -> {
            // With no loaded items, a single item with no content is emitted.
            if (corporatePagingData.itemCount < 1) {
                item {
                }
            } else {
                // Rows are keyed by the hash of visitId. LazyList needs unique keys, so this
                // relies on distinct visitIds; a null visitId hashes to 0.
                items(
                    count = corporatePagingData.itemCount,
                    key = corporatePagingData.itemKey {
                        it.visitId.hashCode()
                    },
                    contentType = corporatePagingData.itemContentType()
                ) { index ->
                    if (onCheckOutClicked != null) {
                        // Reached only when onCheckOutClicked is non-null. Without it, each slot
                        // is keyed but draws nothing. visitType 1 gets CorporateMrCrVisitCard, and
                        // every other value gets CorporateVisitCard.
                        when (corporatePagingData[index]!!.visitType) {
                            1 -> {
                                // Tapping anywhere on the card calls onBookingClicked with the
                                // visit. Every corporatePagingData[index] read uses !!, so the
                                // item at that index must already be loaded. Each such read also
                                // tells the pager which position is being accessed.
                                CorporateMrCrVisitCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            onBookingClicked(corporatePagingData[index]!!)
                                        },
                                    corporateVisit = corporatePagingData[index]!!,
                                    isFromQuery = isFromQuery,
                                    onCancelClicked = onCancelVisitClicked,
                                    onCheckInOutClicked = {
                                        when (it) {
                                            VisitCheckInOutType.CheckIn -> {
                                                // Check-in navigates to the manual check-in screen
                                                // with values from this visit, and any missing text
                                                // field becomes "N/A". visitTime prefers the meeting
                                                // room's start time, then the visit's own visitTime.
                                                // isCorporateVisit is always true here.
                                                navController.navigate(
                                                    ManualCheckInNav(
                                                        spaceName = corporatePagingData[index]!!.spaceDetails?.spaceName
                                                            ?: "N/A",
                                                        spaceAddress = corporatePagingData[index]!!.spaceDetails?.address
                                                            ?: "N/A",
                                                        bookingId = corporatePagingData[index]!!.visitId
                                                            ?: "N/A",
                                                        corporateVisitType = corporatePagingData[index]!!.visitType,
                                                        spaceId = corporatePagingData[index]!!.spaceDetails?.spaceId
                                                            ?: "N/A",
                                                        visitTime = corporatePagingData[index]!!.meetingRoomDetails?.startTime
                                                            ?: corporatePagingData[index]!!.visitTime
                                                            ?: "N/A",
                                                        isCorporateVisit = true
                                                    )
                                                )
                                            }

                                            VisitCheckInOutType.CheckOut -> {
                                                // Check-out hands only the visitId to
                                                // onCheckOutClicked. The !! means visitId must be
                                                // non-null at this point.
                                                onCheckOutClicked(
                                                    corporatePagingData[index]!!.visitId!!
                                                )
                                            }
                                        }
                                    },
                                )
                            }

                            else -> {
                                // Every visitType other than 1 uses the general card, with the
                                // same click, cancel, check-in and check-out wiring as the branch
                                // above.
                                CorporateVisitCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            onBookingClicked(corporatePagingData[index]!!)
                                        },
                                    corporateVisit = corporatePagingData[index]!!,
                                    isFromQuery = isFromQuery,
                                    onCancelClicked = onCancelVisitClicked,
                                    onCheckInOutClicked = {
                                        when (it) {
                                            VisitCheckInOutType.CheckIn -> {
                                                navController.navigate(
                                                    ManualCheckInNav(
                                                        spaceName = corporatePagingData[index]!!.spaceDetails?.spaceName
                                                            ?: "N/A",
                                                        spaceAddress = corporatePagingData[index]!!.spaceDetails?.address
                                                            ?: "N/A",
                                                        bookingId = corporatePagingData[index]!!.visitId
                                                            ?: "N/A",
                                                        corporateVisitType = corporatePagingData[index]!!.visitType,
                                                        spaceId = corporatePagingData[index]!!.spaceDetails?.spaceId
                                                            ?: "N/A",
                                                        visitTime = corporatePagingData[index]!!.meetingRoomDetails?.startTime
                                                            ?: corporatePagingData[index]!!.visitTime
                                                            ?: "N/A",
                                                        isCorporateVisit = true
                                                    )
                                                )
                                            }

                                            VisitCheckInOutType.CheckOut -> {
                                                onCheckOutClicked(
                                                    corporatePagingData[index]!!.visitId!!
                                                )
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // While the next page loads, four shimmer rows are added after the rows drawn above.
    when (corporatePagingData.loadState.append) {
        is LoadState.Loading -> {
            items(count = 4) {
                VisitCardShimmer()
            }
        }

        else -> {
            // Reached with refresh Loading or Error, where the block above drew no cards. With
            // more than 10 loaded items, all of them are drawn here, so a refresh keeps the
            // current list on screen. For example, 11 items draw 11 rows, while 10 draw none.
            if (corporatePagingData.loadState.refresh !is LoadState.NotLoading && corporatePagingData.itemCount > 10) {
                items(
                    count = corporatePagingData.itemCount,
                    key = corporatePagingData.itemKey {
                        it.visitId.hashCode()
                    },
                    contentType = corporatePagingData.itemContentType()
                ) { index ->
                    if (onCheckOutClicked != null) {
                        // Uses the same visitType dispatch and callback wiring as the refresh
                        // block, and only when onCheckOutClicked is non-null.
                        when (corporatePagingData[index]!!.visitType) {
                            1 -> {
                                CorporateMrCrVisitCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            onBookingClicked(corporatePagingData[index]!!)
                                        },
                                    corporateVisit = corporatePagingData[index]!!,
                                    isFromQuery = isFromQuery,
                                    onCancelClicked = onCancelVisitClicked,
                                    onCheckInOutClicked = {
                                        when (it) {
                                            VisitCheckInOutType.CheckIn -> {
                                                navController.navigate(
                                                    ManualCheckInNav(
                                                        spaceName = corporatePagingData[index]!!.spaceDetails?.spaceName
                                                            ?: "N/A",
                                                        spaceAddress = corporatePagingData[index]!!.spaceDetails?.address
                                                            ?: "N/A",
                                                        bookingId = corporatePagingData[index]!!.visitId
                                                            ?: "N/A",
                                                        corporateVisitType = corporatePagingData[index]!!.visitType,
                                                        spaceId = corporatePagingData[index]!!.spaceDetails?.spaceId
                                                            ?: "N/A",
                                                        visitTime = corporatePagingData[index]!!.meetingRoomDetails?.startTime
                                                            ?: corporatePagingData[index]!!.visitTime
                                                            ?: "N/A",
                                                        isCorporateVisit = true
                                                    )
                                                )
                                            }

                                            VisitCheckInOutType.CheckOut -> {
                                                onCheckOutClicked(
                                                    corporatePagingData[index]!!.visitId!!
                                                )
                                            }
                                        }
                                    },
                                )
                            }

                            else -> {
                                CorporateVisitCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            onBookingClicked(corporatePagingData[index]!!)
                                        },
                                    corporateVisit = corporatePagingData[index]!!,
                                    isFromQuery = isFromQuery,
                                    onCancelClicked = onCancelVisitClicked,
                                    onCheckInOutClicked = {
                                        when (it) {
                                            VisitCheckInOutType.CheckIn -> {
                                                navController.navigate(
                                                    ManualCheckInNav(
                                                        spaceName = corporatePagingData[index]!!.spaceDetails?.spaceName
                                                            ?: "N/A",
                                                        spaceAddress = corporatePagingData[index]!!.spaceDetails?.address
                                                            ?: "N/A",
                                                        bookingId = corporatePagingData[index]!!.visitId
                                                            ?: "N/A",
                                                        corporateVisitType = corporatePagingData[index]!!.visitType,
                                                        spaceId = corporatePagingData[index]!!.spaceDetails?.spaceId
                                                            ?: "N/A",
                                                        visitTime = corporatePagingData[index]!!.meetingRoomDetails?.startTime
                                                            ?: corporatePagingData[index]!!.visitTime
                                                            ?: "N/A",
                                                        isCorporateVisit = true
                                                    )
                                                )
                                            }

                                            VisitCheckInOutType.CheckOut -> {
                                                onCheckOutClicked(
                                                    corporatePagingData[index]!!.visitId!!
                                                )
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one corporate visit: badge, membership and status chips, plan name, a thumbnail beside the
 * space name, address and open days, then a scrollable row of details and copyable ids, then the
 * action buttons. onCheckInOutClicked receives only a VisitCheckInOutType, so the caller must
 * already know which visit it belongs to. The list section does this by capturing the paged item
 * in its lambda. Cancel hands back the whole visit.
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

        // The top line is linked only at its top; no start or end link sets its horizontal extent.
        HorizontalDivider(
            modifier = Modifier.constrainAs(topLine) {
                top.linkTo(parent.top)
            },
            thickness = 0.3.dp,
            color = MaterialTheme.colorScheme.outline
        )

        // The badge is pinned to the top-left corner. The membership chip, the plan name and,
        // through the thumbnail, the detail column are all placed from it.
        Image(
            painter = painterResource(id = Helper.getBadgeIcon(corporateVisit.spaceDetails?.categoryName)),
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(badgeIcon) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
        )

        // The chip is composed only for a non-null membershipType. With both sides linked, it is
        // centred between the badge's end and the card's end, at the top.
        corporateVisit.membershipType?.let {
            TextWithBorderAndBackground(
                text = it,
                modifier = Modifier.constrainAs(
                    membershipTypeChip
                ) {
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

        // Anchored to the membership chip, 8dp after its end and sharing its top. A null
        // visitStatus gives an empty chip. The Helper colour supplies both the text colour and its
        // 20% alpha background.
        TextWithBorderAndBackground(
            text = corporateVisit.visitStatus ?: "",
            modifier = Modifier.constrainAs(
                statusChip
            ) {
                start.linkTo(membershipTypeChip.end, margin = 8.dp)
                top.linkTo(membershipTypeChip.top)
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

        // The plan name starts at the badge's end and shares its top edge.
        Text(
            text = corporateVisit.membershipName
                ?: stringResource(R.string.not_available),
            modifier = Modifier.constrainAs(planName) {
                start.linkTo(badgeIcon.end)
                top.linkTo(badgeIcon.top)
            },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )

        // The thumbnail is a fixed space82 by space109 box at the left, under the plan name. Clip
        // and border share the small shape, so the gradient border follows the rounded corners.
        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(thumbnail) {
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
            url = corporateVisit.spaceDetails?.image
        )

        // The space name starts at the thumbnail's top-right corner. The location and clock icons
        // align to its start.
        Text(
            text = corporateVisit.spaceDetails?.spaceName ?: stringResource(R.string.not_available),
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

        // Top and bottom links centre the address on the icon. The end link plus fillToConstraints
        // limits the width to the card edge, so long text wraps up to three lines.
        Text(
            text = corporateVisit.spaceDetails?.address ?: stringResource(R.string.not_available),
            modifier = Modifier.constrainAs(locationText) {
                start.linkTo(locationIcon.end)
                top.linkTo(locationIcon.top)
                bottom.linkTo(locationIcon.bottom)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 3
        )

        // The clock icon hangs from the address text's bottom, so it moves down as the address
        // wraps. It stays aligned with the location icon's start.
        Image(
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            modifier = Modifier.constrainAs(clockIcon) {
                top.linkTo(locationText.bottom)
                start.linkTo(locationIcon.start)
            }
        )

        // The open-day and close-day labels from Helper are joined by a hyphen. The text is
        // centred on the clock icon and bounded by the card edge.
        Text(
            text = Helper.getDayFromIntEnum(corporateVisit.spaceDetails?.openDay)
                    + "-" + Helper.getDayFromIntEnum(corporateVisit.spaceDetails?.closeDay),
            modifier = Modifier.constrainAs(timingText) {
                start.linkTo(clockIcon.end)
                top.linkTo(clockIcon.top)
                bottom.linkTo(clockIcon.bottom)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        LazyRow(
            modifier = Modifier.constrainAs(seeDetailsRow) {
                // The id row spans the full card width under the thumbnail and scrolls
                // horizontally if its items do not fit.
                top.linkTo(thumbnail.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
            // CorporateVisitLazyRowContent(corporateVisit) yields a function of the list scope.
            // Calling it with this adds its items ahead of the two id chips.
            CorporateVisitLazyRowContent(corporateVisit)(this)
            // Adds two copy chips whose text is "Visit ID:" or "Space ID:" followed by the id; a
            // null id shows as "null" through the string template. Tapping a chip copies its whole
            // text, prefix included, as plain text under the clip label "label".
            items(listOf("Visit ID:${corporateVisit.visitId}", "Space ID:${corporateVisit.spaceDetails?.spaceId}")) {
                // The context is read while composing each chip and used later by its click
                // handler to reach the clipboard service.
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
                    // The chip text sits between two space4 spacers and is followed by a black
                    // space12 copy icon. The icon has no content description.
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

        // Shown for an UPCOMING visit whose visitDate string equals today as yyyy-MM-dd, or for a
        // CHECKED_IN visit, and never when isFromQuery is true. A visitDate in any other format
        // never matches today.
        if (((corporateVisit.visitStatus == "UPCOMING" && corporateVisit.visitDate == LocalDate.now()
                .format(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd")
                )) || corporateVisit.visitStatus == "CHECKED_IN") && !isFromQuery) {
            // The caption is check-in for a visit upcoming today and check-out for CHECKED_IN. It
            // sits directly under the id row, at the card's start.
            SimpleButton(
                modifier = Modifier.constrainAs(checkInOut) {
                    top.linkTo(seeDetailsRow.bottom)
                    start.linkTo(parent.start)

                },
                caption = if (corporateVisit.visitStatus == "UPCOMING" && corporateVisit.visitDate == LocalDate.now()
                        .format(
                            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        )
                ) R.string.check_in_caption
                else if (corporateVisit.visitStatus == "CHECKED_IN") R.string.check_out_caption
                else 0,
                onClick = {
                    corporateVisit.let {
                        // Only UPCOMING sends a check-in, so a CHECKED_IN visit sends a check-out.
                        onCheckInOutClicked(
                            if (it.visitStatus == "UPCOMING") VisitCheckInOutType.CheckIn
                            else VisitCheckInOutType.CheckOut
                        )
                    }
                }
            )
        }

        // Requires UPCOMING and a parsed visit date strictly after today. A null visitDate falls
        // back to today and so hides the button. A visit dated today gets check-in but no cancel.
        if (corporateVisit.visitStatus == "UPCOMING" && (
                    corporateVisit.visitDate?.let { with(DateUtils) { it.toLocalDate() } } ?: LocalDate.now()
                    ) > LocalDate.now()) {
            OutlinedButton(
                modifier = Modifier.constrainAs(cancel) {
                    // When the check-in/check-out condition also holds, cancel starts at that
                    // button's end. Otherwise it starts at the card's start. In both cases its top
                    // is the id row's bottom.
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
                text = R.string.cancel,
                onClick = {
                    onCancelClicked(corporateVisit)
                }
            )
        }

        // The closing divider spans the card width below the barrier, so it clears the id row and
        // whichever buttons are drawn.
        HorizontalDivider(
            modifier = Modifier.constrainAs(actionDivider) {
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

/**
 * Used by the list section for visitType 1. The badge sits at the top-right, and a fixed MR/CR
 * chip plus the status chip lead the header. The rest follows the general card's order with larger
 * gaps. Today's date and the upcoming-today flag are computed once per composition and reused by
 * the button logic.
 */
@Composable
fun CorporateMrCrVisitCard(
    modifier: Modifier = Modifier,
    corporateVisit: CorporateVisitResponse,
    isFromQuery: Boolean,
    onCancelClicked: (CorporateVisitResponse) -> Unit,
    onCheckInOutClicked: (VisitCheckInOutType) -> Unit,
) {
    // One 0.3dp thickness is shared by the top and bottom dividers.
    val borderWidthDp = 0.3f
    val divider = borderWidthDp.dp
    // Today is formatted as a yyyy-MM-dd string. isUpcomingToday compares visitDate to it as text,
    // so only a visitDate in exactly that format can match.
    val todayDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    val isUpcomingToday = corporateVisit.visitStatus == "UPCOMING" && corporateVisit.visitDate == todayDate
    ConstraintLayout(modifier = modifier) {
        val (mrCR, visitStatus, spaceName, name, spaceType, spaceImage, addressIcon, address, clockIcon,
            openDays, upperDivider) = createRefs()
        val (wrap, cancelButton, showMore, bottomDiver) = createRefs()
        // The bottom divider links to this barrier, so it sits under the lowest of the row, the
        // check-in/check-out button and the cancel button.
        val bottomBarrier = createBottomBarrier(cancelButton, showMore, wrap)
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
        // In this card the badge is pinned to the top-right corner rather than the top-left.
        Image(
            painter = painterResource(id = Helper.getBadgeIcon(corporateVisit.spaceDetails?.categoryName)),
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(spaceType) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        )
        // The chip sits 8dp from the top and, linked on both sides, is centred between the card's
        // start and the badge's start.
        TextWithBorderAndBackground(
            text = "MR/CR",
            modifier = Modifier
                .constrainAs(mrCR) {
                    top.linkTo(parent.top, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(spaceType.start)
                },
            textStyle = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurface),
            horizontalPadding = MaterialTheme.space.space8,
            verticalPadding = MaterialTheme.space.space4,
            backgroundColor = Color.Black,
        )
        // The status chip sits 8dp after the MR/CR chip and is centred on it vertically. A null
        // visitStatus gives an empty chip tinted with the same Helper colour.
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
        // The membership name sits 16dp under the badge, at the card's start.
        Text(
            modifier = Modifier.constrainAs(name) {
                top.linkTo(spaceType.bottom, 16.dp)
                start.linkTo(parent.start)
            },
            text = corporateVisit.membershipName ?: stringResource(id = R.string.not_available),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // The image is a fixed space82 by space109 box, 16dp under the membership name. Its clip
        // and gradient border share the small shape.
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
                        MaterialTheme.space.space1, secondaryBorderGradient
                    ),
                    MaterialTheme.shapes.small
                ),
            url = corporateVisit.spaceDetails?.image,
        )


        Text(
            modifier = Modifier.constrainAs(spaceName) {
                top.linkTo(spaceImage.top)
                start.linkTo(spaceImage.end, 8.dp)
            },
            text = corporateVisit.spaceDetails?.spaceName
                ?: stringResource(id = R.string.not_available),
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

        // The address sits 8dp right of its icon, top-aligned with it, and shows up to three
        // lines. A missing address shows the not-available string.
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
        // The clock icon sits 4dp under the address text, so it moves down as the address wraps.
        // It stays aligned with the location icon.
        Image(
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            modifier = Modifier.constrainAs(clockIcon) {
                top.linkTo(address.bottom, 4.dp)
                start.linkTo(addressIcon.start)
            }
        )
        // The open-day and close-day labels from Helper are joined by a hyphen and centred on the
        // clock icon, 8dp after it.
        Text(
            text = "${
                Helper.getDayFromIntEnum(
                    day = corporateVisit.spaceDetails?.openDay
                )
            }-" +
                    Helper.getDayFromIntEnum(
                        day = corporateVisit.spaceDetails?.closeDay
                    ),
            modifier = Modifier.constrainAs(openDays) {
                top.linkTo(clockIcon.top)
                bottom.linkTo(clockIcon.bottom)
                start.linkTo(clockIcon.end, 8.dp)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )
        // The row sits 24dp under the image and spans the full card width. Its items come from
        // CorporateMrCrVisitRowContent, applied to the list scope.
        LazyRow(
            modifier = Modifier
                .constrainAs(wrap) {
                    top.linkTo(spaceImage.bottom, 24.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
            CorporateMrCrVisitRowContent(corporateVisit)(this)
        }
        // Shown for a visit upcoming today or one that is CHECKED_IN, and only when isFromQuery is
        // false. The caption follows isUpcomingToday: check-in when true, check-out otherwise.
        if (isUpcomingToday || corporateVisit.visitStatus == "CHECKED_IN") {
            if (!isFromQuery) {
                SimpleButton(
                    modifier = Modifier.constrainAs(cancelButton) {
                        top.linkTo(wrap.bottom, 24.dp)
                        start.linkTo(parent.start)
                    },
                    caption =
                    if (isUpcomingToday) R.string.check_in_caption
                    else R.string.check_out_caption
                ) {
                    // CHECKED_IN maps to CheckOut; the only other status that reaches here is
                    // UPCOMING for today, which maps to CheckIn.
                    onCheckInOutClicked.invoke(
                        if (corporateVisit.visitStatus == "CHECKED_IN") VisitCheckInOutType.CheckOut
                        else VisitCheckInOutType.CheckIn
                    )
                }
            }
        }

        // Cancelling is only offered for upcoming visits dated after today
        if (corporateVisit.visitStatus == "UPCOMING") {
            // visitDate is parsed with DateUtils. A null visitDate falls back to today, which is
            // not after today, so no cancel button appears. A visit dated tomorrow shows it; one
            // dated today does not.
            val visitDate = corporateVisit.visitDate?.let { with(DateUtils) { it.toLocalDate() } } ?: LocalDate.now()
            if (visitDate.isAfter(LocalDate.now())) {
                OutlinedButton(
                    modifier = Modifier.constrainAs(showMore) {
                        top.linkTo(wrap.bottom, 24.dp)
                        // Within this block visitStatus is UPCOMING, so the else branch applies
                        // and the button starts at the card's start, 24dp under the row.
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

        // The bottom divider spans the card width at the barrier, below every action that is
        // drawn.
        HorizontalDivider(
            modifier = Modifier.constrainAs(bottomDiver) {
                top.linkTo(bottomBarrier)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            thickness = divider,
            color = MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * A guided-tour card that takes a modifier. It reads the same first detail entry as the other
 * overload but uses inline constraints and a Details text button. Name truncation, the na
 * fallbacks and the !! requirements on tourDate, time and tourStatus are the same as there.
 */
@Composable
fun GuidedTourVisitCard(
    modifier: Modifier,
    context: Context,
    data: GuideTourDTO,
) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        // imageRef gets an empty constraint block, so it takes the layout's default position. The
        // title, address and status are placed from it.
        val (imageRef, titleRef, bookingOptionRef, addressRef, timeRef, statusRef) = createRefs()

        //visit card image
        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(imageRef) {}
                .clip(shape = MaterialTheme.shapes.extraSmall),
            url = data.details?.firstOrNull()?.space?.images?.firstOrNull()
        )

        //card title
        Text(
            text = data.details?.firstOrNull()?.space?.name?.let { name ->
                if (name.length > 15) {
                    "${name.substring(0..14)}...  "
                } else {
                    // Names of 15 characters or fewer are shown whole. Longer ones keep 15
                    // characters and gain "..." and two spaces.
                    name
                }
            } ?: stringResource(R.string.na),
            modifier = Modifier.constrainAs(titleRef) {
                // The title starts at the image's top-right, and its end is linked to the Details
                // button's start, so it is centred in the gap between them.
                top.linkTo(imageRef.top)
                start.linkTo(imageRef.end)
                end.linkTo(bookingOptionRef.start)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

        //booking details
        TextButton(
            onClick = { GuidedTourMapAction(data, context)() },
            modifier = Modifier.constrainAs(bookingOptionRef) {
                // The Details button is centred vertically on the title at the card's end. Its
                // click lambda builds GuidedTourMapAction(data, context) and invokes it only when
                // tapped.
                top.linkTo(titleRef.top)
                bottom.linkTo(titleRef.bottom)
                end.linkTo(parent.end)
            },
            content = {
                Text(
                    text = "Details",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.primary
                )
            }
        )
        //Location icon and address text
        TextWithLeadingIcon(
            modifier = Modifier.constrainAs(addressRef) {
                // The single-line address sits under the title and starts at the image's end.
                top.linkTo(titleRef.bottom)
                start.linkTo(imageRef.end)
            },
            style = MaterialTheme.typography.labelSmall,
            fontSize = MaterialTheme.font.font10,
            fontWeight = FontWeight.W400,
            textColor = MaterialTheme.colorScheme.onBackground,
            text = data.details?.firstOrNull()?.space?.address?.fullAddress ?: stringResource(R.string.na),
            imageRes = R.drawable.ic_location_32,
            iconSize = MaterialTheme.space.space24,
            color = MaterialTheme.colorScheme.primary,
            maxLines = 1
        )

        //timing icon with tour date and time
        TextWithLeadingIcon(
            modifier = Modifier.constrainAs(timeRef) {
                // The date-and-time line sits under the address and aligns with it. Its !! calls
                // throw if the first detail, tourDate or time is missing.
                top.linkTo(addressRef.bottom)
                start.linkTo(addressRef.start)
            },
            style = MaterialTheme.typography.labelSmall,
            fontSize = MaterialTheme.font.font10,
            fontWeight = FontWeight.W400,
            textColor = MaterialTheme.colorScheme.onBackground,
            text =
            "${with(DateUtils) { data.details?.firstOrNull()?.tourDate!!.toDateFormat() }}, ${
                data.details?.firstOrNull()?.time!!
            }",
            imageRes = R.drawable.timing_icon,
            iconSize = MaterialTheme.space.space16,
            color = MaterialTheme.colorScheme.primary,
        )

        //visit status
        Text(
            text = buildAnnotatedString {
                // The status text colour and its background tint come from the same status colour,
                // with the background at 20% alpha; data.tourStatus must be non-null.
                withStyle(
                    style = SpanStyle(
                        color = Helper.getGuidedTourVisitTypeColor(data.tourStatus!!),
                        fontSize = MaterialTheme.font.font10,
                        fontWeight = FontWeight.ExtraLight,
                        background = Helper.getGuidedTourVisitTypeColor(data.tourStatus!!).copy(0.2f)
                    )
                ) {
                    append("  ${Helper.getGuidedTourVisitTypeText(data.tourStatus!!)}  ")
                }
            },
            modifier = Modifier
                .clip(shape = MaterialTheme.shapes.extraSmall)
                .constrainAs(statusRef) {
                    // The status label sits under the time line, starting at the image's end. It
                    // is clipped to the extra-small shape before being constrained.
                    top.linkTo(timeRef.bottom)
                    start.linkTo(imageRef.end)
                },
        )

    }
}

/**
 * Has no layout of its own: it emits a divider, the filter strip and a second divider directly
 * into the caller's layout, which decides how they stack. All filter arguments pass straight
 * through.
 */
@Composable
fun VisitsBookingFilterWithDivider(
    visitFilters: Result<List<VisitsBookingFilter>?>,
    selectedIndex: Int,
    onBookingFiltersClicked: (Int, Int?) -> Unit,
    onFilterRetryClicked: () -> Unit
) {
    // Both dividers use the outline colour at half alpha and fill the width.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
    )

    BookingStatusTypeSection(
        modifier = Modifier.fillMaxWidth(),
        result = visitFilters,
        selectedIndex = selectedIndex,
        onBookingFiltersClicked = onBookingFiltersClicked,
        onFilterRetryClicked = onFilterRetryClicked
    )
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
    )
}
/**
 * Displays a horizontally scrollable row of booking status filter options.
 *
 * On success, the row starts with a header item, followed by the individual
 * booking status options returned from the API.
 *
 * This composable renders different UI states based on the [Result] wrapper:
 *  - **Loading** — shows placeholder skeleton items while data is being fetched.
 *  - **Success** — renders the actual filter options pulled from the response body.
 *  - **Error** — shows an error item with a retry action.
 *
 * @param modifier Modifier applied to the root [LazyRow].
 * @param result The current result state of the filter API call (loading, success, or error).
 * @param selectedIndex The currently selected filter option index.
 * @param onBookingFiltersClicked Callback invoked when a filter item is selected.
 * @param onFilterRetryClicked Callback invoked when the user taps the retry button after an error.
 */
@Composable
private fun BookingStatusTypeSection(
    modifier: Modifier,
    result: Result<List<VisitsBookingFilter>?>,
    selectedIndex: Int,
    onBookingFiltersClicked: (Int, Int?) -> Unit,
    onFilterRetryClicked: () -> Unit
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = MaterialTheme.space.space16,
            vertical = MaterialTheme.space.space15
        ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)
    ) {
        // Each Result state fills the row differently. Only Success uses selectedIndex and the
        // click callback.
        when(result) {
            is Result.Error -> {
                // BookingStatusErrorItem returns a function of the item scope, which is invoked
                // here with this.
                item {
                    // Error State
                    BookingStatusErrorItem(
                        onFilterRetryClicked = onFilterRetryClicked
                    )(this)
                }
            }
            is Result.Loading -> {
                // Loading State → show 5 skeleton placeholders
                items(5) {
                    BookingStatusTypeSectionSkeleton()
                }
            }
            is Result.Success -> {
                // The header comes first, so filter k of the list sits at row position k + 1. The
                // header gets the same selectedIndex and callback as the filter chips.
                item {
                    // Success State → show the header item first
                    BookingStatusFilterItem(
                        selectedFilterIndex = selectedIndex,
                        onBookingFiltersClicked = onBookingFiltersClicked
                    )(this)
                }
                // Success State → after the header item,
                // show the actual filter items from the response body
                val visitFilterList = result.body!!
                // itemsIndexed passes the index within visitFilterList, not the row position, and
                // each item receives the whole list plus that index. body!! means a Success with a
                // null body throws.
                itemsIndexed(visitFilterList) { index, visitBookingFilter ->
                    BookingStatusItemContent(
                        items = visitFilterList,
                        selectedFilterIndex = selectedIndex,
                        onBookingFiltersClicked = onBookingFiltersClicked
                    )(this, index)
                }
            }
        }
    }
}

/**
 * A placeholder chip shown in the filter row while the booking filters load.
 */
@Composable
private fun BookingStatusTypeSectionSkeleton() {
    // Padding comes first, so space8 is added on every side outside the space80 by space32 box.
    // Clipping to 16dp rounded corners before shimmerEffect keeps the shimmer inside the rounded
    // shape.
    Box(
        modifier = Modifier
            .padding(MaterialTheme.space.space8)
            .width(MaterialTheme.space.space80)
            .height(MaterialTheme.space.space32)
            .clip(RoundedCornerShape(16.dp))
            .shimmerEffect()
    )
}
