/*
 * Compose pieces for the visit screens. VisitPersonalCard takes one UserVisitsBookingsResponse and
 * lays out its type label, status, membership name, space photo, address, opening hours, amenities
 * and action buttons in a single ConstraintLayout, each child anchored to an earlier one. Data
 * only goes out through the cancel and check-in/out callbacks. VisitFilterDropDownBox keeps its
 * own remembered state for whether it is open, the chosen text and the measured field size, and
 * reports a choice by list index. ChipFilterBox shows a fixed row of visit-type chips.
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
 * Renders one booking. The code asserts spaceDetails, its categoryName and spaceName with !!, so
 * these must be present. When membershipDetails is set, its membershipType must be present too.
 * isFromQuery only decides whether the check-in/out button may appear.
 */
@Composable
fun VisitPersonalCard(
    modifier: Modifier,
    isFromQuery: Boolean,
    userVisit: UserVisitsBookingsResponse,
    onCancelVisitClicked: (UserVisitsBookingsResponse) -> Unit,
    onCheckInOutClicked: (VisitCheckInOutType) -> Unit
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // References for every child. The badge and both buttons are only composed under
        // conditions, so their references can stay unplaced; anything linked to them must test the
        // same conditions.
        val (
            spaceTypeName,
            status,
            spaceName,
            badge,
            spaceTypeIcon,
            spaceImage,
            locationIcon,
            address,
            openingIcon,
            openingTime
        ) = createRefs()
        val (
            amenitiesList,
            checkInOutButton,
            cancelBookingButton,
            divider
        ) = createRefs()

        // Tracks the bottom of the lowest of the amenity row and the two buttons. This lets the
        // divider sit below the buttons when they exist and below the amenities when they do not.
        val barrier = createBottomBarrier(
            amenitiesList,
            checkInOutButton,
            cancelBookingButton
        )
        // The type label comes from the membership type when a membership exists, and otherwise
        // from visitType. Any other membership type shows ml_custom, and any other visitType shows
        // empty_string.
        val startSpace = if (userVisit.membershipDetails != null) {
            when(userVisit.membershipDetails?.membershipType!!){
                "FIXED" -> R.string.fixed_caps
                "MULTILOCATION_BRAND" -> R.string.ml_brand
                "MULTILOCATION_BUNDLE" -> R.string.ml_bundle
                else -> {
                    // custom
                    R.string.ml_custom
                }
            }
        } else {
            when (userVisit.visitType) {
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

        // space type icon
        val spaceCategoryIcon = Helper.getBadgeIcon(userVisit.spaceDetails?.categoryName!!)
        // Helper.getBadgeIcon maps the category name to a drawable id, which painterResource then
        // loads.
        val painterCategoryIcon = painterResource(id = spaceCategoryIcon)

        // Pinned to the top-start corner. The type label, status chip, badge and photo all hang
        // off this icon, directly or through each other.
        Image(
            painter = painterCategoryIcon,
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(spaceTypeIcon) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )

        // space type text
        TextWithBorderAndBackground(
            startSpace,
            Modifier.constrainAs(spaceTypeName) {
                top.linkTo(spaceTypeIcon.top)
                bottom.linkTo(spaceTypeIcon.bottom)
                start.linkTo(spaceTypeIcon.end, margin = 8.dp)
            },
            containerColor = Color.Black,
            paddingHorizontal = MaterialTheme.space.space8,
            paddingVertical = MaterialTheme.space.space4,
            style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurface)
        )

        // visitStatus is an Int compared with the ordinals of VisitStatusType, so the server codes
        // must follow that enum's declaration order. Reordering the enum changes every label
        // below. The chip uses the same Helper colour for its text and, at 20% alpha, for its
        // background.
        val statusText = when (userVisit.visitStatus) {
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

        // status
        TextWithBorderAndBackground(
            statusText,
            Modifier.constrainAs(status) {
                // Centred vertically on the type label and placed 8dp to its right, so the three
                // top items form one row.
                top.linkTo(spaceTypeName.top)
                bottom.linkTo(spaceTypeName.bottom)
                start.linkTo(spaceTypeName.end, margin = 8.dp)
            },
            containerColor = Helper.getVisitStatusColorInInt(userVisit.visitStatus).copy(alpha = 0.2f),
            paddingHorizontal = MaterialTheme.space.space8,
            paddingVertical = MaterialTheme.space.space4,
            style = MaterialTheme.typography.labelSmall.copy(color = Helper.getVisitStatusColorInInt(userVisit.visitStatus))
        )

        // membership text
        userVisit.membershipDetails?.membershipName?.let { ml ->
            Text(
                text = ml,
                modifier = Modifier.constrainAs(badge) {
                    // Composed only when membershipName is non-null. Otherwise the badge reference
                    // is never placed.
                    top.linkTo(spaceTypeIcon.bottom, margin = 8.dp)
                    start.linkTo(parent.start)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // space image
        ShowImageFromUrl(
            Modifier
                .constrainAs(spaceImage) {
                    // Uses the same null test as the badge block. This way the photo never links
                    // to an unplaced badge: it sits 12dp under the badge when present and 12dp
                    // under the type icon otherwise.
                    top.linkTo(
                        if (userVisit.membershipDetails?.membershipName != null) badge.bottom else spaceTypeIcon.bottom,
                        margin = 12.dp
                    )
                    start.linkTo(parent.start)
                }
                .height(MaterialTheme.space.space82)
                .width(MaterialTheme.space.space109)
                .clip(MaterialTheme.shapes.small)
                .border(
                    BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient),
                    MaterialTheme.shapes.small
                ),
            userVisit.spaceDetails?.image
        )

        // space name
        Text(
            text = userVisit.spaceDetails?.spaceName!!,
            modifier = Modifier.constrainAs(spaceName) {
                // The name, location, address and hours form a column to the right of the photo,
                // starting level with its top.
                top.linkTo(spaceImage.top)
                start.linkTo(spaceImage.end, margin = 12.dp)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )

        Image(
            painter = painterResource(id = R.drawable.ic_location_32),
            contentDescription = "location icon",
            modifier = Modifier.constrainAs(locationIcon) {
                // Shares the name's start edge. The clock icon later aligns to this icon's start,
                // so both icons line up.
                top.linkTo(spaceName.bottom, margin = 8.dp)
                start.linkTo(spaceName.start)
            }
        )

        // address text
        Text(
            text = userVisit.spaceDetails?.address ?: stringResource(id = R.string.na),
            modifier = Modifier.constrainAs(address) {
                // The address can wrap to three lines before it is ellipsized. Because the clock
                // icon links to the address bottom, a longer address pushes the hours line down.
                top.linkTo(locationIcon.top)
                start.linkTo(locationIcon.end, margin = 4.dp)
            },
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelSmall
        )

        Image(
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            modifier = Modifier.constrainAs(openingIcon) {
                // Placed 8dp below the address rather than below the location icon, so it follows
                // the address height.
                top.linkTo(address.bottom, margin = 8.dp)
                start.linkTo(locationIcon.start)
            }
        )

        // opening closing time
        val from = Helper.getDayFromIntEnum(userVisit.spaceDetails?.openDay)
        // The hours are not zero-padded while the minutes are. For example, an openTime of 800 and
        // a closeTime of 1805 give "8:00 - 18:05", which follows the two day names joined by a
        // dash.
        val to = Helper.getDayFromIntEnum(userVisit.spaceDetails?.closeDay)
        // Integer division by 100 gives the hour part and the remainder gives the minutes, e.g. 930
        // shows "9:30". A null spaceDetails or time prints as "null" inside the text.
        val openingText = "$from-$to (${userVisit.spaceDetails?.openTime?.div(100)}:${userVisit.spaceDetails?.openTime?.rem(100)?.toString()?.padStart(2, '0')} - ${userVisit.spaceDetails?.closeTime?.div(100)}:${userVisit.spaceDetails?.closeTime?.rem(100)?.toString()?.padStart(2, '0')})"
        Text(
            openingText,
            modifier = Modifier.constrainAs(openingTime) {
                top.linkTo(openingIcon.top)
                bottom.linkTo(openingIcon.bottom)
                start.linkTo(openingIcon.end, margin = 4.dp)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )

        // horizontal amenity list
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
            modifier = Modifier.constrainAs(amenitiesList) {
                // Starts 12dp below the photo at the parent's left edge, so it spans under the
                // whole text column.
                top.linkTo(spaceImage.bottom, margin = 12.dp)
                start.linkTo(parent.start)
            }
        ) {
            // VisitPersonalCardLazyRowContent returns a function that is called here with this
            // row's scope, and that function adds the row items.
            VisitPersonalCardLazyRowContent(userVisit)(this)
        }

        // check in, check out button
        if ((userVisit.visitStatus == VisitStatusType.UPCOMING.ordinal &&
                    userVisit.visitDate == LocalDate.now()
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd")).toString())
            || userVisit.visitStatus == VisitStatusType.CHECKED_IN.ordinal
        ) {
            // Reached only for an upcoming visit whose visitDate string equals today in yyyy-MM-dd
            // form, or for a checked-in visit. isFromQuery then hides the button entirely.
            if (!isFromQuery) {
                // Zero is a placeholder; one of the branches below replaces it with a string id.
                var buttonText = 0

                // The dates are compared as yyyy-MM-dd strings. Zero-padded strings in that format
                // sort in calendar order, and an upcoming visit only gets here when its date
                // equals today, so the check-in caption is chosen.
                if (userVisit.visitStatus == VisitStatusType.UPCOMING.ordinal) {
                    if (userVisit.visitDate!! <= LocalDate.now()
                            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd")).toString()
                    ) {
                        buttonText = R.string.check_in_caption
                    } else if (userVisit.visitStatus == VisitStatusType.CHECKED_IN.ordinal) {
                        buttonText = R.string.check_out_caption
                    }
                } else if (userVisit.visitStatus == VisitStatusType.CHECKED_IN.ordinal) {
                    // A checked-in visit shows the check-out caption.
                    buttonText = R.string.check_out_caption
                }

                SimpleButton(
                    Modifier.constrainAs(checkInOutButton) {
                        top.linkTo(amenitiesList.bottom, margin = 16.dp)
                        start.linkTo(parent.start)
                    },
                    buttonText
                ) {
                    // The card does not change the status itself. It reports CheckOut for a
                    // checked-in visit and CheckIn otherwise, and the caller acts on it.
                    onCheckInOutClicked.invoke(
                        if (userVisit.visitStatus == VisitStatusType.CHECKED_IN.ordinal) VisitCheckInOutType.CheckOut
                        else VisitCheckInOutType.CheckIn
                    )
                }

            }
        }

        // cancel booking button
        if (userVisit.visitStatus == VisitStatusType.UPCOMING.ordinal && (userVisit.visitDate?.let { with(DateUtils) { it.toLocalDate() } } ?: LocalDate.now()) > LocalDate.now()) {
            // Shown only for upcoming visits dated strictly after today, parsed through DateUtils.
            // A null visitDate falls back to today, which is not after today, so the button stays
            // hidden. Because check-in needs today's date and cancel needs a later date, the two
            // buttons never appear together.
            OutlinedButton(
                modifier = Modifier.constrainAs(cancelBookingButton) {
                    top.linkTo(amenitiesList.bottom, margin = 16.dp)
                    if (userVisit.visitStatus == VisitStatusType.CHECKED_IN.ordinal) {
                        start.linkTo(checkInOutButton.end, margin = 8.dp)
                    } else {
                        start.linkTo(parent.start)
                    }
                },
                text = R.string.cancel
            ) {
                // The whole booking object is passed back so the caller can identify which visit
                // to cancel.
                onCancelVisitClicked.invoke(userVisit)
            }
        }

        // Placed 16dp under the barrier and stretched between both parent edges, so it closes the
        // card whatever its height.
        HorizontalDivider(
            modifier = Modifier.constrainAs(divider) {
                top.linkTo(barrier, margin = 16.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            thickness = 0.3f.dp,
            color = MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * The leading icon uses filtersIcon[0] and each menu item uses filtersIcon[index + 1], so
 * filtersIcon needs one more entry than filtersList. Choosing an item sets the text, closes the
 * menu and reports the item's index.
 */
@Composable
fun VisitFilterDropDownBox(
    filtersList: List<String>,
    filtersIcon: List<ImageVector>,
    onFilterItemSelected: (Int) -> Unit
) {
    // The three state values are held with remember, so they keep their values across
    // recompositions of this box.
    var mExpanded by remember {
        mutableStateOf(false)
    }

    var mSelectedText by remember {
        mutableStateOf("")
    }

    // Holds the field's measured size in pixels, which is converted to dp for the menu width.
    // Until the first layout pass it is Size.Zero, so the menu width starts at 0dp.
    var mTextFieldSize by remember {
        mutableStateOf(Size.Zero)
    }

    val icon = if (mExpanded)
        Icons.Rounded.KeyboardArrowUp
    else
        Icons.Rounded.KeyboardArrowDown

    Column {
        // The field is read-only, so the text only changes through menu selection. The label is
        // always the sort_by_date string, and the field starts empty.
        OutlinedTextField(
            value = mSelectedText,
            onValueChange = { mSelectedText = it },
            modifier = Modifier
                .wrapContentWidth()
                .onGloballyPositioned {
                    // Runs after each layout of the field, updating mTextFieldSize so the menu
                    // follows any change in the field width.
                    coordinates ->
                    mTextFieldSize = coordinates.size.toSize()
                },
            label = { Text(text = stringResource(id = R.string.sort_by_date)) },
            trailingIcon = {
                Icon(
                    icon,
                    "icon for dropdown menu",
                    Modifier.clickable { mExpanded = !mExpanded }
                )
            },
            readOnly = true,
            leadingIcon = {
                Icon(imageVector = filtersIcon[0], contentDescription = null)
            }
        )

        // Opens and closes from mExpanded, which is toggled by the trailing icon. A tap outside
        // calls onDismissRequest, which closes the menu without changing the selection.
        androidx.compose.material3.DropdownMenu(
            expanded = mExpanded,
            onDismissRequest = { mExpanded = false},
            modifier = Modifier.width(with(LocalDensity.current) { mTextFieldSize.width.toDp() })
        ) {
            // The item index is reported to onFilterItemSelected, and the string itself becomes
            // the field text.
            filtersList.forEachIndexed { index, s ->
                DropdownMenuItem(
                    onClick = {
                        mSelectedText = filtersList[index]
                        mExpanded = false
                        onFilterItemSelected.invoke(index)
                    },
                    text = { Text(text = s) },
                    leadingIcon = {
                        Icon(imageVector = filtersIcon[index+1], contentDescription = null)
                    }
                )
            }
        }
    }
}

/**
 * A horizontally scrolling row of four filter chips, padded by SpaceDefault at both ends and
 * spaced by space16.
 */
@Composable
fun ChipFilterBox(
    onMemberVisitFilterClicked: (String) -> Unit
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
        contentPadding = PaddingValues(horizontal = SpaceDefault),
        modifier = Modifier.fillMaxWidth()
    ) {
        // These are the same string ids that VisitPersonalCard uses for the visitType labels.
        val listTypes = listOf(
            R.string.day_pass,
            R.string.membership_visit,
            R.string.meeting_room,
            R.string.conference_room
        )

        items(listTypes) {
            // Every chip is drawn with selected set to true and a 4dp elevation, and each click
            // calls onMemberVisitFilterClicked.
            FilterChip(
                onClick = {
                    onMemberVisitFilterClicked.invoke("")
                },
                label = { Text(text = stringResource(id = it)) },
                selected = true,
                shape = MaterialTheme.shapes.small,
                elevation = FilterChipDefaults.filterChipElevation(
                    elevation = 4.dp
                )
            )
        }

    }
}
