/*
 * Builds the space detail screen inside a ConstraintLayout. A scrolling column fills the parent
 * and shows a top section, then optional sections, each shown only when the response or day-pass
 * list has data for it. A back button and, for two space types, a bottom action button are placed
 * over the column. The show-more flags are read from viewModel state and flipped by its callbacks,
 * so the view model owns that expansion state. The "view all" and slot-button paths launch on
 * coroutineScope, wait, store a data object on viewModel, and then replace any existing copy of
 * their destination on the back stack.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController

import com.solnerio.android.R
import com.solnerio.android.ui.components.AboutSection
import com.solnerio.android.ui.components.AmenitiesSection
import com.solnerio.android.ui.components.BottomButtonSection
import com.solnerio.android.ui.components.CircleFloatingButton
import com.solnerio.android.ui.components.DeskOfferSection
import com.solnerio.android.ui.components.LandmarkSection
import com.solnerio.android.ui.components.LocationSection
import com.solnerio.android.ui.components.SafetyCheckSection
import com.solnerio.android.ui.components.SpaceDetailTopSection
import com.solnerio.android.ui.navigation.PresentationAppNavigation
import com.solnerio.android.ui.navigation.pojo.MembershipDayPassListData
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceDetailData
import com.solnerio.android.ui.navigation.pojo.MembershipSpacesBookingDetailsData
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Content of the space detail ConstraintLayout: the scrollable details column,
 * the back button and, depending on the space type, the bottom booking button.
 */
@Composable
fun ConstraintLayoutScope.MembershipSpaceDetailConstraintLayoutContent(
    navController: NavController,
    data: MembershipSpaceDetailData,
    response: SpaceDetailResponse,
    coroutineScope: CoroutineScope,
    viewModel: MembershipSpaceDetailViewModel,
    buyNowButtonSpaceDetailEventAttributes: Map<String?, Any?>,
    appNavigationViewModel: AppNavigationViewModel,
    dayPasses: List<DayPassItem>
) {
    // Destructures three layout references: component1 for the scroll column, component3 for the
    // back button and component2 for the bottom button. component2 is left unconstrained when
    // neither bottom button is composed.
    val createRefs = createRefs()
    val component1 = createRefs.component1()
    val component2 = createRefs.component2()
    val component3 = createRefs.component3()
    Column(
        Modifier
            .constrainAs(component1) {
                // The column is linked to all four parent edges and uses fillToConstraints in both
                // directions, so it takes the whole layout. The back button and bottom button are
                // composed after it, so they draw on top of it.
                top.linkTo(parent.top)
                bottom.linkTo(
                    parent.bottom
                )
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
            .background(
                MaterialTheme.colorScheme.background
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top section is always shown first, whatever the response contains, and it receives
        // navController for its own navigation.
        SpaceDetailTopSection(
            navController = navController,
            modifier = Modifier.fillMaxWidth(),
            spaceDetailResponse = response
        )
        // The desk offer is hidden for DayPassType even when passes exist. For example, a MrCrType
        // space with two passes shows both this section and the slot button, while a DayPassType
        // space shows only the book-visit button.
        if (dayPasses.isNotEmpty() && data.spaceType != SpaceType.DayPassType) {
            DeskOfferSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.space.space16),
                dayPasses = dayPasses,
                isRtiAvailable = response.isRtiAvailable,
                onViewAllOptionsClicked = { dayPassListType ->
                    coroutineScope.launch {
                        // Suspends 100 ms inside the launched coroutine, so the click handler
                        // returns at once and the state change and navigation happen after the
                        // wait.
                        delay(100)
                        // The list parameters are stored on viewModel before navigation, so they
                        // are already set when the destination entry is pushed.
                        viewModel.setMembershipDayPassListDataApiState(
                            response = response,
                            data = MembershipDayPassListData(
                                cityId = data.cityId,
                                spaceId = data.spaceId,
                                spaceType = data.spaceType,
                                dayPassListType = dayPassListType
                            )
                        )
                        // The route is built with no arguments; the city, space, type and list
                        // type travel only through the view-model call above.
                        val navigationPath = PresentationAppNavigation.DayPassesListScreenWithArgs.getRoute()

                        // Pops the most recent entry with this route and everything above it. If
                        // no such entry exists, nothing is popped. The navigate call that follows
                        // then leaves a single fresh copy at the top instead of stacking a
                        // duplicate.
                        navController.popBackStack(
                            route = navigationPath,
                            inclusive = true
                        )
                        navController.navigate(navigationPath)
                    }
                }
            )
        }
        //////////////////////////////// - Amenities - ////////////////////////////////
        response.amenities?.let { amenities ->
            if (amenities.isNotEmpty()) {
                // Shown only when amenities is non-null and non-empty. About and Location below
                // check only for null.
                AmenitiesSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.space.space24),
                    amenityList = response.amenities ?: listOf(),
                    showMore = viewModel.showMoreAmenityState.value,
                    onClick = viewModel::onAmenityShowMoreClick
                )
            }
        }

        //////////////////////////////// - Nearby - ////////////////////////////////
        response.nearby?.let { nearby ->
            if (nearby.isNotEmpty()) {
                // The landmark list must be non-null and non-empty. Expansion comes from
                // showMoreLandmarkState, and onNearbyShowMoreClick changes it.
                LandmarkSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.space.space16,
                            top = MaterialTheme.space.space24,
                            end = MaterialTheme.space.space16
                        ),
                    showMore = viewModel.showMoreLandmarkState.value,
                    landmarksList = response.nearby ?: listOf(),
                    onShowMoreClick = viewModel::onNearbyShowMoreClick
                )
            }
        }

        //////////////////////////////// - Space Safety - ////////////////////////////////
        response.spaceSafety?.let { spaceSafety ->
            if (spaceSafety.isNotEmpty()) {
                // This section is passed the whole response rather than just the spaceSafety list
                // that gates it. Its end padding uses space24, where its neighbours use space16.
                SafetyCheckSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.space.space16,
                            top = MaterialTheme.space.space24,
                            end = MaterialTheme.space.space24
                        ),
                    spaceDetailsApiResponse = response,
                    showMore = viewModel.showMoreSafetyState.value,
                    onShowMoreClick = viewModel::onSpaceSafetyShowMoreClick
                )
            }
        }

        //////////////////////////////// - About Space - ////////////////////////////////
        response.about?.let { description ->
            AboutSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space24,
                        end = MaterialTheme.space.space16
                    ),
                showMore = viewModel.showMoreAboutSpaceState.value,
                onShowMoreClick = viewModel::onAboutSpaceShowMoreClick,
                spaceName = response.name ?: "N/A",
                description = description
            )
        }

        //////////////////////////////// - Location - ////////////////////////////////
        response.location?.let { location ->
            LocationSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.small)
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space16,
                        end = MaterialTheme.space.space16
                    ),
                location = location,
                spaceName = response.name
            )
        }
        // Trailing space at the end of the scroll content, so the last section can be scrolled
        // clear of a bottom button that overlays the column.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space100))
    }
    // Pinned to the parent's top-start corner and drawn over the column. navigateUp leaves the
    // screen through the navigation graph rather than by popping a named route.
    CircleFloatingButton(
        modifier = Modifier.constrainAs(component3) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        },
        icon = Icons.Default.ChevronLeft,
        onClick = {
            navController.navigateUp()
        }
    )
    // The bottom button is chosen by space type: DayPassType books a visit, MrCrType books or
    // requests a slot, and every other type gets no bottom button.
    if (data.spaceType == SpaceType.DayPassType) {
        // Unlike the slot path, this handler navigates straight away, with no coroutine, no delay,
        // no view-model state and no pop of an existing entry.
        BottomButtonSection(
            modifier = Modifier
                .constrainAs(
                    ref = component2
                ) {
                    // Only the bottom edge is linked, so the button sits on the parent's bottom
                    // edge over the scroll column.
                    bottom.linkTo(parent.bottom)
                }
                .background(
                    MaterialTheme.colorScheme.background
                ),
            buttonText = R.string.book_visit,
            onClick = {
                val navRoute = PresentationAppNavigation.CreateBookingsDetailsWithArgs.getRoute(
                    dayPassSpecialType = response.specialType,
                    spaceId = response.id.toString(),
                    spaceType = response.type,
                    slotId = data.slotId.toString(),
                    date = data.selectedDate ?: "",
                    spaceName = data.spaceName ?: "N/A",
                    spaceAddress = response.addressLine1,
                    hoursCount = "${data.totalHourTime}",
                    totalCost = data.totalCost.toString(),
                    baseCost = data.baseCost.toString(),
                    tax = data.totalTax.toString(),
                    cancellationFee = data.cancellationFee.toString(),
                    spaceImageUrl = if (!response.images.isNullOrEmpty()) {
                        // Index 0 is read only after isNullOrEmpty has shown that images is
                        // non-null with at least one element. With no images, the route gets the
                        // literal "N/A" instead.
                        response.images[0].imageUrl
                    } else {
                        "N/A"
                    },
                    slotType = data.selectedSlotType ?: "",
                    rtiApplicable = response.isRtiAvailable.toString(),
                    slotTitle = data.slotTitle
                )
                navController.navigate(navRoute)
            }
        )
    } else if (data.spaceType == SpaceType.MrCrType){
        // Shares its modifier setup with the day-pass button, but its label, analytics event and
        // destination all depend on response.isRtiAvailable.
        BottomButtonSection(
            modifier = Modifier
                .constrainAs(
                    ref = component2
                ) {
                    bottom.linkTo(parent.bottom)
                }
                .background(
                    MaterialTheme.colorScheme.background
                ),
            buttonText = if (response.isRtiAvailable) {
                // RTI available: the button reads "book a slot", and the click later logs the
                // book-a-slot event and opens the book-a-slot route.
                R.string.book_a_slot
            } else {
                // Without RTI, the label switches to "request a slot". This matches the else
                // branch at the navigationPath choice, so the text and the destination stay in
                // step.
                R.string.request_a_slot
            },
            onClick = {
                coroutineScope.launch {
                    // Waits 75 ms in the launched coroutine before storing booking state, logging
                    // and navigating.
                    delay(75)
                    // A null data.slotId is passed as -1. The day-pass list and
                    // appNavigationViewModel are handed over with the rest of the booking data
                    // before navigation.
                    viewModel.setMembershipSpacesBookingDetailsApiState(
                        response = response,
                        data = MembershipSpacesBookingDetailsData(
                            appNavigationViewModel = appNavigationViewModel,
                            cityId = data.cityId,
                            spaceType = data.spaceType,
                            dayPasses = dayPasses,
                            spaceId = data.spaceId,
                            selectedSlotId = data.slotId ?: -1,
                        )
                    )

                    // One condition picks both the logged event and the route. For example,
                    // isRtiAvailable false logs EVENT_BOOKING_DETAILS_REQUEST_A_SLOT and yields
                    // the request-slot route.
                    val navigationPath = if (response.isRtiAvailable) {
                        // The event is logged with the caller-supplied attribute map and a fixed
                        // description, before any back-stack change.
                        viewModel.logEvent(
                            eventName = EVENT_BOOKING_DETAILS_BOOK_A_SLOT,
                            attributes = buyNowButtonSpaceDetailEventAttributes,
                            eventDescription = "Book a slot button clicked"
                        )
                        // This route is built without arguments, like the day-pass list route; the
                        // booking data reaches it only through the view-model state set above.
                        PresentationAppNavigation.MembershipSpacesBookingDetailsWithBookASlotArgs.getRoute()
                    } else {
                        // The same attribute map is sent under the request-a-slot event name, so
                        // the two buttons can be told apart only by the event name and
                        // description.
                        viewModel.logEvent(
                            eventName = EVENT_BOOKING_DETAILS_REQUEST_A_SLOT,
                            attributes = buyNowButtonSpaceDetailEventAttributes,
                            eventDescription = "Request a slot button clicked"
                        )
                        // The request-slot destination also takes no route arguments.
                        PresentationAppNavigation.MembershipSpacesBookingDetailsWithRequestSlotArgs.getRoute()
                    }
                    // Drops any existing entry for the chosen route and all entries above it
                    // before pushing, so repeated taps do not pile up copies of the booking
                    // screen.
                    navController.popBackStack(route = navigationPath, inclusive = true)
                    // Pushes the chosen booking route onto the stack that remains after the pop.
                    navController.navigate(navigationPath)
                }
            }
        )
    }
}
