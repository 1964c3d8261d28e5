/*
 * Renders one personal visit booking as a card: a category badge, a plan or visit-type label, a
 * status pill coloured by status, an optional membership name, a thumbnail, the space name,
 * address, opening days and hours, the visit date, optional check-in/out and cancel buttons, and a
 * divider. Every child is placed in one ConstraintLayout by a constraint block that receives the
 * refs it attaches to, so elements chain from the badge downward. Nothing here holds state; both
 * buttons pass the whole booking back to the caller's callbacks.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import city.solnerio.core.utils.DateUtils

import com.solnerio.android.R
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.VisitStatusType
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * isFromQuery only matters for the check-in/out button, which is suppressed when it is true; the
 * cancel button ignores it.
 */
@Composable
fun VisitPersonalCard(
    isFromQuery: Boolean,
    userVisit: UserVisitsBookingsResponse,
    onCheckInOutClicked: (UserVisitsBookingsResponse) -> Unit,
    onCancelVisitClicked: (UserVisitsBookingsResponse) -> Unit
) {
    // Refs are created in two destructured groups; the second group holds the bottom-row elements
    // that feed the barrier and the divider.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {

        //content
        val (
            weekDaysRef,
            venueTypeRef,
            spaceNameRef,
            membershipNameRef,
            spaceImageRef,
            thumbnailRef,
            locationIconRef,
            addressRef,
            clockImageRef,
            clockHoursRef
        ) = createRefs()

        val (
            bottomRef,
            buttonRef,
            cancelButtonRef,
            dividerRef
        ) = createRefs()

        // The barrier sits below whichever of the date row, check-in/out button and cancel button
        // reaches lowest, so the divider clears the buttons when they are shown.
        val bColumnRefs = createBottomBarrier(
            bottomRef,
            buttonRef,
            cancelButtonRef
        )

        // categoryName is force-unwrapped, so a booking with null spaceDetails or a null
        // categoryName throws here. The card therefore requires both.
        Image(
            painter = painterResource(
                id = Helper
                    .getBadgeIcon(userVisit.spaceDetails?.categoryName!!)
            ),
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(
                ref = spaceImageRef,
                constrainBlock = ::SpaceIconConstraint
            )
        )

        // Membership details take precedence over visitType. A booking with membershipType "FIXED"
        // shows fixed_caps even if visitType is "DAY_PASS". With no membership, "DAY_PASS" gives
        // day_pass. Unknown membership types fall to ml_custom, and unknown visit types fall to
        // empty_string. A non-null membershipDetails with a null membershipType throws.
        val ml = when {
            userVisit.membershipDetails != null -> when (userVisit.membershipDetails?.membershipType!!) {
                "MULTILOCATION_BUNDLE" -> R.string.ml_bundle
                "FIXED" -> R.string.fixed_caps
                "MULTILOCATION_BRAND" -> R.string.ml_brand
                else -> R.string.ml_custom
            }

            else -> when (userVisit.visitType) {
                "DAY_PASS" -> R.string.day_pass
                "MEMBERSHIP_VISIT" -> R.string.membership_visit
                "MEETING_ROOM" -> R.string.meeting_room
                "CONFERENCE_ROOM" -> R.string.conference_room
                else -> R.string.empty_string
            }
        }
        // The label is anchored to the badge image and always has a black background.
        TextWithBorderAndBackground(
            text = ml,
            modifier = Modifier.constrainAs(
                ref = weekDaysRef,
                constrainBlock = {
                    BrandLabelConstraint(spaceImageRef)
                }
            ),
            backgroundColor = Color.Black,
            horizontalPadding = MaterialTheme.space.space8,
            verticalPadding = MaterialTheme.space.space4,
            textStyle = MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.onSurface
            )
        )

        // visitStatus is an Int compared against enum ordinals, so the declaration order of
        // VisitStatusType decides which label each number gets. Any value outside the five listed
        // cases shows empty_string.
        val visitLabel = when (userVisit.visitStatus) {
            VisitStatusType.UPCOMING.ordinal -> R.string.upcoming
            VisitStatusType.CHECKED_IN.ordinal -> R.string.ongoing_caps
            VisitStatusType.REQUESTED.ordinal -> R.string.requested
            VisitStatusType.COMPLETED.ordinal -> R.string.completed
            VisitStatusType.CANCELLED.ordinal -> R.string.cancelled
            else -> R.string.empty_string
        }
        // One status colour drives both parts of the pill: the background uses it at 0.2 alpha and
        // the text uses it at full strength.
        TextWithBorderAndBackground(
            text = visitLabel,
            modifier = Modifier.constrainAs(
                ref = venueTypeRef,
                constrainBlock = {
                    StatusLabelConstraint(weekDaysRef)
                }
            ),
            backgroundColor = Helper.getVisitStatusColorInInt(userVisit.visitStatus)
                .copy(0.2f),
            horizontalPadding = MaterialTheme.space.space8,
            verticalPadding = MaterialTheme.space.space4,
            textStyle = MaterialTheme.typography.labelSmall.copy(
                color = Helper.getVisitStatusColorInInt(userVisit.visitStatus)
            )
        )

        // The membership name is only emitted when present, so membershipNameRef can end up with
        // no composable. For this reason ImageBorderConstraint is given the booking as well as
        // that ref.
        userVisit.membershipDetails?.membershipName?.also { membershipName ->
            Text(
                text = membershipName,
                modifier = Modifier.constrainAs(
                    ref = membershipNameRef,
                    constrainBlock = {
                        MembershipNameConstraint(spaceImageRef)
                    }
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // The thumbnail has a fixed size. It is clipped before the border is drawn, so the picture
        // and the gradient stroke share the same small shape.
        ShowImageFromUrl(
            url = userVisit.spaceDetails?.image,
            modifier = Modifier
                .constrainAs(
                    ref = thumbnailRef,
                    constrainBlock = {
                        ImageBorderConstraint(spaceImageRef, userVisit, membershipNameRef)
                    })
                .height(MaterialTheme.space.space82)
                .width(MaterialTheme.space.space109)
                .clip(MaterialTheme.shapes.small)
                .border(
                    BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient),
                    shape = MaterialTheme.shapes.small
                )
        )

        // spaceName is force-unwrapped, so a missing space name throws rather than rendering
        // blank.
        Text(
            text = userVisit.spaceDetails?.spaceName!!,
            modifier = Modifier.constrainAs(
                ref = spaceNameRef,
                constrainBlock = {
                    SpaceNameConstraint(thumbnailRef)
                }
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )

        Image(
            painter = painterResource(id = R.drawable.ic_location_32),
            contentDescription = "location icon",
            modifier = Modifier.constrainAs(
                ref = locationIconRef,
                constrainBlock = {
                    LocationIconConstraint(spaceNameRef)
                }
            )
        )

        // A missing address falls back to the na string. Long addresses are cut to three lines
        // with an ellipsis.
        Text(
            text = userVisit.spaceDetails?.address ?: stringResource(id = R.string.na),
            modifier = Modifier.constrainAs(
                ref = addressRef,
                constrainBlock = {
                    AddressConstraint(locationIconRef)
                }
            ),
            color = MaterialTheme.colorScheme.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.labelSmall
        )

        // The clock icon's constraint receives both the location icon ref and the address ref.
        Image(
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            modifier = Modifier.constrainAs(
                ref = clockImageRef,
                constrainBlock = {
                    ClockIconConstraint(locationIconRef, addressRef)
                })
        )

        // Despite their names, openTime and closeTime hold day values from
        // Helper.getDayFromIntEnum, not clock times.
        val openTime =
            Helper.getDayFromIntEnum(userVisit.spaceDetails?.openDay)
        val closeTime =
            Helper.getDayFromIntEnum(userVisit.spaceDetails?.closeDay)
        // Times are stored as HHmm, e.g. closeTime 1830 shows "18:30"
        val openHours =
            userVisit.spaceDetails?.openTime?.let { "${it / 100}:${"%02d".format(it % 100)}" }
        // The hour part is not padded, so an openTime of 900 becomes "9:00" while 1830 becomes
        // "18:30". A null time is interpolated by the string template as the text "null".
        val closeHours =
            userVisit.spaceDetails?.closeTime?.let { "${it / 100}:${"%02d".format(it % 100)}" }

        // The result reads like "<openDay>-<closeDay> (9:00 - 18:30)", built from the day and hour
        // values computed above.
        Text(
            text = "$openTime-$closeTime ($openHours - $closeHours)",
            modifier = Modifier.constrainAs(
                ref = clockHoursRef,
                constrainBlock = {
                    HoursConstraint(clockImageRef)
                }
            ),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )

        // The row holds at most one item, the raw visitDate string. It stays empty when the date
        // is null.
        LazyRow(
            modifier = Modifier
                .constrainAs(
                    ref = bottomRef,
                    constrainBlock = {
                        LazyRowConstraint(thumbnailRef)
                    }
                ),
            horizontalArrangement = Arrangement.spacedBy(
                space = MaterialTheme.space.space16
            )
        ) {
            userVisit.visitDate?.let { visitDate ->
                item {
                    Text(
                        text = visitDate,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }

        // && binds tighter than ||, so this reads as (UPCOMING and visit date is today) or
        // CHECKED_IN. A null visitDate never matches today, so such an UPCOMING visit gets no
        // button.
        if (userVisit.visitStatus == VisitStatusType.UPCOMING.ordinal &&
            userVisit.visitDate == LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            || userVisit.visitStatus == VisitStatusType.CHECKED_IN.ordinal
        ) {

            // Even when the status and date qualify, the button is left out when isFromQuery is
            // true.
            if (isFromQuery.not()) {

                // The yyyy-MM-dd strings are fixed-width, so comparing them as text follows
                // calendar order. Inside this branch, an UPCOMING visit has already matched
                // today's date string, so visitDate is non-null there and the caption resolves to
                // check_in_caption. A CHECKED_IN visit resolves to check_out_caption.
                SimpleButton(
                    modifier = Modifier.constrainAs(
                        ref = buttonRef,
                        constrainBlock = {
                            CheckInButtonConstraint(bottomRef)
                        }
                    ),
                    caption =
                    if (userVisit.visitStatus == VisitStatusType.UPCOMING.ordinal)
                        if (userVisit.visitDate!! <=
                            LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                        ) R.string.check_in_caption
                        else if (userVisit.visitStatus == VisitStatusType.CHECKED_IN.ordinal)
                            R.string.check_out_caption
                        else 0
                    else if (userVisit.visitStatus == VisitStatusType.CHECKED_IN.ordinal)
                        R.string.check_out_caption
                    else 0,
                    onClick = { onCheckInOutClicked(userVisit) }
                )
            }
        }

        // Cancel is offered only for UPCOMING visits dated strictly after today. A visit dated
        // today cannot be cancelled, since today is not later than today. A null visitDate falls
        // back to today, so such a visit also gets no cancel button. The date string is parsed
        // with DateUtils' toLocalDate extension.
        if (userVisit.visitStatus == VisitStatusType.UPCOMING.ordinal
            && (userVisit.visitDate?.let { with(DateUtils) { it.toLocalDate() } } ?: LocalDate.now()) > LocalDate.now()
        ) {

            // CancelButtonConstraint gets the booking plus both buttonRef and bottomRef, since the
            // check-in/out button may or may not be present beside it.
            OutlinedButton(
                modifier = Modifier.constrainAs(
                    ref = cancelButtonRef,
                    constrainBlock = {
                        CancelButtonConstraint(userVisit, buttonRef, bottomRef)
                    }
                ),
                text = R.string.cancel,
                onClick = { onCancelVisitClicked(userVisit) }
            )
        }
        //divider
        HorizontalDivider(
            modifier = Modifier.constrainAs(
                ref = dividerRef,
                constrainBlock = {
                    DividerConstraint(bColumnRefs)
                }
            ),
            thickness = 0.3.dp,
            color = MaterialTheme.colorScheme.outline
        )
    }
}
