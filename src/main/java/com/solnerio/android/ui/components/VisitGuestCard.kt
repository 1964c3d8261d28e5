/*
 * Builds one guest visit row inside a ConstraintLayout, with every element bound to its own
 * reference from createRefs. Label, status and opening-hour text come from when-mappings and
 * arithmetic on the response fields. The membership line, the amenities row and the check-in
 * button appear only when their data allows. The button passes the space details and a membership
 * id back through onCheckInClicked.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.constraintlayout.compose.ConstraintLayout
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.SpaceDefault
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.VisitCheckInOutType
import com.solnerio.android.ui.utils.enums.VisitStatusType
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.booking.guest.GuestVisitsBookingsResponse
import com.solnerio.data.pojo.response_model.booking.personal.SpaceDetails
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Guest visit row. Unlike the personal card, a null spaceDetails, categoryName, spaceName, open or
 * close day, or open or close time throws here.
 */
@Composable
fun VisitGuestCard(
    modifier: Modifier = Modifier,
    item: GuestVisitsBookingsResponse,
    onCheckInClicked: (SpaceDetails, String) -> Unit
) {

    ConstraintLayout(
        modifier = modifier
    ) {
        val (
            spaceTypeIcon,
            spaceTypeName,
            status,
            spaceName,
            membershipBadge,
            locationIcon,
            address,
            openingIcon,
            openingTime,
            amenitiesList,
            checkInButton,
            divider
        ) = createRefs()

        // Helper.getBadgeIcon is called once here, and its result is used as the drawable resource
        // id that the Image below paints.
        val iconSpaceType = Helper.getBadgeIcon(item.spaceDetails?.categoryName!!)

        // Membership details take precedence over visitType. For example, a guest whose
        // membershipType is "FIXED" gets fixed_caps whatever its visitType says, and only a guest
        // without membership details is labelled by visitType.
        val startSpace = if (item.membershipDetails != null) {
            // When membership details exist but membershipType is null, the !! throws. Any other
            // string, including a type not listed here, falls through to ml_custom.
            when(item.membershipDetails?.membershipType!!){
                "FIXED" -> R.string.fixed_caps
                "MULTILOCATION_BRAND" -> R.string.ml_brand
                "MULTILOCATION_BUNDLE" -> R.string.ml_bundle
                else -> {
                    // custom
                    R.string.ml_custom
                }
            }
        } else {
            // A null or unlisted visitType resolves to the empty_string resource, so
            // stringResource below still gets a valid id.
            when (item.visitType) {
                "DAY_PASS" -> {
                    R.string.day_pass
                }

                "MEMBERSHIP_VISIT" -> {
                    R.string.membership_visit
                }

                "MEETING_ROOM" -> {
                    R.string.meeting_room
                }

                "CONFERENCE_ROOM" -> {
                    R.string.conference_room
                }

                else -> {
                    R.string.empty_string
                }
            }
        }

        Image(
            painter = painterResource(id = iconSpaceType),
            contentDescription = "space type icon",
            modifier = Modifier
                .constrainAs(spaceTypeIcon) { }
        )

        Text(
            stringResource(startSpace),
            modifier = Modifier.constrainAs(spaceTypeName) { },
            color = Color.Black
        )

        // The membership line is composed only when membership details exist. A missing name
        // inside them falls back to the empty string resource.
        if(item.membershipDetails != null) {
            Text(
                text = item.membershipDetails?.membershipName ?: stringResource(id = R.string.empty_string),
                modifier = Modifier.constrainAs(membershipBadge) { },
            )
        }

        // visitStatus is an integer compared against the ordinals of VisitStatusType, so this
        // mapping depends on the enum's declaration order. Reordering that enum changes which
        // label each stored status gets. A null or unmatched value shows empty_string.
        val statusText = when (item.visitStatus) {
            VisitStatusType.UPCOMING.ordinal -> {
                R.string.upcoming
            }
            VisitStatusType.CHECKED_IN.ordinal -> {
                R.string.ongoing_caps
            }
            VisitStatusType.REQUESTED.ordinal -> {
                R.string.requested
            }
            VisitStatusType.COMPLETED.ordinal -> {
                R.string.completed
            }
            VisitStatusType.CANCELLED.ordinal -> {
                R.string.cancelled
            }
            else -> R.string.empty_string
        }

        // The text takes its colour from Helper.getVisitStatusColorInInt for the same raw status,
        // drawn at 20% alpha.
        Text(
            text = stringResource(statusText),
            modifier = Modifier.constrainAs(status) {},
            color = Helper.getVisitStatusColorInInt(item.visitStatus).copy(alpha = 0.2f)
        )

        Text(
            text = item.spaceDetails?.spaceName!!,
            modifier = Modifier.constrainAs(spaceName) {}
        )

        Image(
            painter = painterResource(id = R.drawable.ic_location_32),
            contentDescription = "location icon",
            modifier = Modifier.constrainAs(locationIcon) {}
        )

        // A null address falls back to the na resource, while the missing membership name above
        // falls back to empty_string.
        Text(
            text = item.spaceDetails?.address ?: stringResource(id = R.string.na),
            modifier = Modifier.constrainAs(address) {}
        )

        Image(
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            modifier = Modifier.constrainAs(openingIcon) { }
        )

        // These use !!, so any missing day or time throws instead of appearing as "null" in the
        // text.
        val from = Helper.getDayFromIntEnum(item.spaceDetails?.openDay!!)
        val to = Helper.getDayFromIntEnum(item.spaceDetails?.closeDay!!)
        // openTime and closeTime hold hour times 100 plus minutes. Integer division gives the
        // hour, unpadded, and the remainder, zero-padded, gives the minutes. For example, 930 and
        // 1800 give "(9:30 - 18:00)" after the "from-to" day pair.
        val openingText = "$from-$to (${item.spaceDetails?.openTime!!.let { "${it / 100}:${"%02d".format(it % 100)}" }} - ${item.spaceDetails?.closeTime!!.let { "${it / 100}:${"%02d".format(it % 100)}" }})"
        Text(
            openingText,
            modifier = Modifier.constrainAs(openingTime) { }
        )

        // The amenities row is composed only when spaceDetails is present and its amenity list is
        // not empty.
        item.spaceDetails?.let {
            // spaceDetails cannot be null here, because the !! reads above would already have
            // thrown. The emptiness of the amenity list alone decides whether the row is composed.
            if (it.amenity.isNotEmpty()) {
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    modifier = Modifier.constrainAs(amenitiesList) {},
                ) {

                }
            }
        }

        // visitDate is compared as a yyyy-MM-dd string, so the check-in button appears only on the
        // visit day. A null visitDate throws.
        if (item.visitDate!! == LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")).toString()) {
            // A guest without membership details passes an empty membership id to the callback.
            androidx.compose.material3.OutlinedButton(
                onClick = {
                    onCheckInClicked.invoke(item.spaceDetails!!, item.membershipDetails?.membershipId ?: "")
                },
                modifier = Modifier.constrainAs(checkInButton) { }
            ) {
                // This button always reads check-in. Unlike the corporate card, the guest card has
                // no check-out caption for a visit already checked in.
                Text(text = stringResource(id = R.string.check_in_caption))
            }
        }

        // The closing divider is composed for every row, whether or not the check-in button
        // appears. It is drawn 1dp thick in inverseOnSurface at 80% alpha.
        Divider(
            modifier = Modifier.constrainAs(divider) { },
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.inverseOnSurface.copy(alpha = 0.8f)
        )
    }
}
