/*
 * Shows one space's detail. SpaceDetailScreen asks SpaceDetailViewModel for the space, reports
 * analytics, sets the top bar and switches on the load state; SpaceDetailScreenContent lays out
 * the loaded response. Similar spaces are requested only from the detail request's callback, once
 * a space type is known. The membership offer is requested and drawn under the same condition: a
 * popular space, or the MembershipType or ExploreType screen. data.screen decides which passes are
 * listed, whether prices show and which bottom bar, if any, is drawn. The view model's flows carry
 * the shared state: each request's Loading, Error or Success, and the show-more flags of the
 * collapsible sections.
 */
package com.solnerio.android.ui.screens.space.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.paging.compose.collectAsLazyPagingItems
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.AboutSection
import com.solnerio.android.ui.components.AmenitiesSection
import com.solnerio.android.ui.components.BottomButtonSection
import com.solnerio.android.ui.components.CircleFloatingButton
import com.solnerio.android.ui.components.DeskOfferSection
import com.solnerio.android.ui.components.DeskPriceBottomSection
import com.solnerio.android.ui.components.LandmarkSection
import com.solnerio.android.ui.components.LocationSection
import com.solnerio.android.ui.components.MembershipDeskOfferSection
import com.solnerio.android.ui.components.SafetyCheckSection
import com.solnerio.android.ui.components.ScheduleSection
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowLoader
import com.solnerio.android.ui.components.SimilarSpaceSection
import com.solnerio.android.ui.components.SpaceDetailShimmer
import com.solnerio.android.ui.components.SpaceDetailTopSection
import com.solnerio.android.ui.navigation.pojo.SpaceDetail
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.remote.Result

/**
 * Entry point of the destination. It starts the loads, reports analytics and picks shimmer,
 * retryable error or content from the detail state.
 */
@Composable
fun SpaceDetailScreen(
    navController: NavController,
    data: SpaceDetail,
    viewModel: SpaceDetailViewModel,
    appNavigationViewModel: AppNavigationViewModel,
) {

    // Sent from an effect so it fires once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Space Detail Screen")
    }

    // Collected with the lifecycle, so the value stops updating while the screen is below STARTED
    // and resumes afterwards.
    val spaceDetail = viewModel.getSpaceDetailsResponseFlow.collectAsStateWithLifecycle().value

    // Built anew on every recomposition. It is filled only in the Success branch.
    val eventData = HashMap<String, String>()

    val backStackEntry by navController.currentBackStackEntryAsState()
    // The route string is the effect key below, so the top bar check runs on first composition and
    // again each time the current route changes.
    val currentRoute = backStackEntry?.destination?.route
    LaunchedEffect(currentRoute) {
        val lifeCycle = navController.currentBackStackEntry?.lifecycle
        // Only writes the top bar while the current entry is not yet RESUMED. An entry that is
        // already RESUMED keeps whatever top bar it has.
        if (lifeCycle?.currentState != Lifecycle.State.RESUMED) {
            appNavigationViewModel.writeTopBarData(null, false, false, false, "SpaceDetail")
        }
    }

    // ON_CREATE is replayed to a newly added observer, so this runs each time the screen enters
    // composition, including a return to it from the back stack.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        // On such a return the detail is usually already Success, and this check skips the
        // refetch. After a Loading or Error state the requests run again.
        if(spaceDetail !is Result.Success) {
            // getSimilarSpaces runs only inside this callback, so similar spaces are never
            // requested before the detail has produced a space type.
            viewModel.getSpaceDetails(data.isFromRecentSearch, data.spaceId) { spaceType ->
                viewModel.getSimilarSpaces(spaceType)
            }

            // Same condition as the membership section in SpaceDetailScreenContent, so that
            // section only reads a flow that has been asked for.
            if (data.isFromPopularSpace || data.screen == "MembershipType" || data.screen == "ExploreType")
                viewModel.getSpaceMembershipOffer(data.spaceId)
        }
    }

    when (spaceDetail){
        is Result.Loading -> {
            // Shown while the detail request runs, and also for whatever initial state the flow
            // starts with, if that is Loading.
            SpaceDetailShimmer(modifier = Modifier.fillMaxSize())
        }
        is Result.Error -> {
            ShowHorizontalError(
                modifier = Modifier.fillMaxSize(),
                message = spaceDetail.errorResponse.error.message
            ) {
                // A retry repeats the detail request and, through its callback, the similar-spaces
                // request. It does not re-request the membership offer.
                viewModel.getSpaceDetails(data.isFromRecentSearch, data.spaceId) { spaceType ->
                    viewModel.getSimilarSpaces(spaceType)
                }
            }
        }
        is Result.Success -> {
            // The nullable chain is turned into text with toString, so a missing body or field
            // puts the four-letter text "null" into the event, not an empty value.
            eventData["Workspace Name"] = spaceDetail.body?.name.toString()
            eventData["Workspace Id"] = spaceDetail.body?.id.toString()
            eventData["Location"] = spaceDetail.body?.location.toString()
            eventData["Workspace Details"] = ""

            // Like the screen event above, this runs once when the Success state is entered.
            LaunchedEffect(Unit) {
                // The effect captures the map filled in the composition that launched it. Later
                // refills of a new map are not sent.
                appNavigationViewModel.weAnalytics.track(
                    "Space Detail",
                    properties = eventData
                )
            }

            // A Success with a null body draws nothing at all.
            spaceDetail.body?.let { response ->
                SpaceDetailScreenContent(navController, response, data, appNavigationViewModel, viewModel)
            }
        }
    }
}

/**
 * Lays out a loaded space. A scrolling column holds the sections, a back button is drawn over it,
 * and a bottom bar chosen by data.screen is attached. Sections whose data is empty or null are
 * left out.
 */
@Composable
fun SpaceDetailScreenContent(
    navController: NavController,
    spaceDetailResponse: SpaceDetailResponse,
    data: SpaceDetail,
    appNavigationViewModel: AppNavigationViewModel,
    viewModel: SpaceDetailViewModel
) {

    // Paged items start with an item count of 0, so the similar-space section stays hidden until
    // the first page arrives.
    val similarSpacesPagingDataFlow =
        viewModel.similarSpaceListFlow.collectAsLazyPagingItems()

    // Handed to the click handlers so work they launch is tied to this composition.
    val scope = rememberCoroutineScope()

    // Passed to SpaceDetailBuyNowLauncher. Nothing here fills it, so it arrives empty.
    val eventData = HashMap<String, Any>()

    // Passes shown depend on the screen the detail was opened from
    val passList = when(data.screen) {
        "ExploreType" -> spaceDetailResponse.passes ?: emptyList()
        "DayPassType" -> spaceDetailResponse.passes?.filter { it.isAllowedAddonHrs == false } ?: emptyList()
        "MrCrType" -> spaceDetailResponse.passes?.filter { it.isAllowedAddonHrs == true } ?: emptyList()
        else -> emptyList()
    }

    // Worked pass filter: for passes whose isAllowedAddonHrs is true, false and null, ExploreType
    // lists all three, DayPassType lists only the false one and MrCrType only the true one. A null
    // flag matches neither filter, and any other screen lists no passes.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {

        // bottomSection is constrained only in the three screen branches below. The column links
        // to its top only on those screens.
        val (topSection, bottomSection, backFab) = createRefs()

        Column(
            modifier = Modifier
                .constrainAs(topSection) {
                    // The column is pinned to the parent top with no margin. The back button is
                    // placed over it rather than beside it.
                    top.linkTo(parent.top, 0.dp)
                    // On screens with a bottom bar the scroll column stops at its top so its last
                    // items are not covered. On the other screens it runs to the parent bottom.
                    bottom.linkTo(
                        if (data.screen == "DayPassType" || data.screen == "MrCrType" || data.screen == "MembershipType") {
                            // Linking to bottomSection.top is only meaningful on these three
                            // screens, because those are the only branches below that constrain
                            // bottomSection.
                            bottomSection.top
                        } else
                            parent.bottom, 0.dp
                    )
                    // The height is the span between the two links. This bounds the column, so
                    // verticalScroll scrolls its content instead of letting it grow past the
                    // bottom bar.
                    height = Dimension.fillToConstraints
                }
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            //Top Section
            SpaceDetailTopSection(
                navController = navController,
                modifier = Modifier.fillMaxWidth(),
                response = spaceDetailResponse
            )

            //Desk Offer Section
            if (passList.isNotEmpty()) {
                // Prices are hidden only on MrCrType when isRtiAvailable is false. For example,
                // MrCrType with isRtiAvailable true, or any other screen, shows them.
                DeskOfferSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.space.space16),
                    items = passList,
                    showPrice = spaceDetailResponse.isRtiAvailable || data.screen != "MrCrType",
                    onClick = remember(scope, viewModel, navController, spaceDetailResponse) {
                        // Keyed remember keeps the same handler instance across recompositions
                        // until one of the four keys changes.
                        SpaceDetailPassSelected(scope, viewModel, navController, spaceDetailResponse)
                    }
                )
            }

            if (data.isFromPopularSpace
                || data.screen == "MembershipType"
                || data.screen == "ExploreType"
            ) {
                // Collected only inside this branch, so on other screens the offer flow is never
                // observed.
                val membershipOffer = viewModel.spaceMembershipOfferFlow.collectAsStateWithLifecycle().value
                when(membershipOffer) {
                    is Result.Loading -> {
                        ShowLoader(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = MaterialTheme.space.space16),
                            strokeWidth = MaterialTheme.space.space5,
                            size = MaterialTheme.space.space70
                        )
                    }
                    is Result.Error -> {
                        // The offer error is shown inline below the desk offers. The rest of the
                        // page stays usable.
                        ShowHorizontalError(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = MaterialTheme.space.space16),
                            message = membershipOffer.errorResponse.error.message
                        ) {
                            // Builds the action and invokes it at once, on each retry tap.
                            RequestMembershipOfferAction(viewModel, spaceDetailResponse)()
                        }
                    }
                    is Result.Success -> {
                        membershipOffer.body?.let {
                            // Only the first offer is inspected. An empty body, or a body whose
                            // first offer has no memberships, hides the section even if later
                            // offers have some.
                            if (!it.firstOrNull()?.memberships.isNullOrEmpty()) {
                                MembershipDeskOfferSection(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = MaterialTheme.space.space16),
                                    offers = it,
                                    onClick = remember(scope, viewModel, navController, spaceDetailResponse) {
                                        // Keyed like the desk offer handler above, so it is
                                        // rebuilt only when scope, view model, nav controller or
                                        // response changes.
                                        LoginGatedMembershipAction(scope, viewModel, navController, spaceDetailResponse)
                                    }
                                )
                            }
                        }
                    }
                }
            }

            //Amenities Section
            if (!spaceDetailResponse.amenities.isNullOrEmpty()) {
                // Each show-more flag is collected only when its section has items, so the flow
                // has no collector while its section is absent.
                val showMoreVisibility =
                    viewModel.showMoreAmenityFlow.collectAsStateWithLifecycle().value
                AmenitiesSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.space.space24),
                    items = spaceDetailResponse.amenities ?: emptyList(),
                    showMoreVisibility = showMoreVisibility,
                    remember(viewModel) { ShowMoreAmenityAction(viewModel) }
                )
            }

            //Landmark Section
            if (!spaceDetailResponse.nearby.isNullOrEmpty()) {
                val showMoreVisibility =
                    viewModel.showMoreLandmarkFlow.collectAsStateWithLifecycle().value
                LandmarkSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.space.space16,
                            top = MaterialTheme.space.space24,
                            end = MaterialTheme.space.space16
                        ),
                    showMoreVisibility = showMoreVisibility,
                    items = spaceDetailResponse.nearby ?: emptyList(),
                    remember(viewModel) { ShowMoreLandmarkAction(viewModel) }
                )
            }

            //Safety Check Section
            if (!spaceDetailResponse.spaceSafety.isNullOrEmpty()) {
                // The end padding here is space24, while the neighbouring sections use space16.
                val showMoreVisibility =
                    viewModel.showMoreSafetyFlow.collectAsStateWithLifecycle().value
                SafetyCheckSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.space.space16,
                            top = MaterialTheme.space.space24,
                            end = MaterialTheme.space.space24
                        ),
                    response = spaceDetailResponse,
                    showMoreVisibility = showMoreVisibility,
                    remember(viewModel) { ShowMoreSafetyFlowAction(viewModel) }
                )
            }

            //Schedule Section
            if (data.screen == "MembershipType") {
                // Drawn only on MembershipType. When the space has no full address, the text of
                // R.string.na is shown.
                ScheduleSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.space.space16,
                            top = MaterialTheme.space.space24,
                            end = MaterialTheme.space.space16
                        ),
                    id= spaceDetailResponse.id,
                    navController=navController,
                    viewModel = viewModel,
                    address = spaceDetailResponse.address?.fullAddress
                        ?: stringResource(id = R.string.na),
                    onScheduleSectionClick = EmptyAction
                )
            }
            //About Section
            spaceDetailResponse.about?.let { about ->
                val showMoreVisibility =
                    viewModel.showMoreAboutSpaceFlow.collectAsStateWithLifecycle().value
                // The heading falls back to the literal "N/A" when the space has no name.
                AboutSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.space.space16,
                            top = MaterialTheme.space.space24,
                            end = MaterialTheme.space.space16
                        ),
                    showMoreVisibility = showMoreVisibility,
                    title = spaceDetailResponse.name ?: "N/A",
                    about = about,
                    remember(viewModel) { ShowMoreAboutSpaceAction(viewModel) }
                )
            }

            //Visit enquiry
            SpaceVisitQuerySection(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space24,
                        end = MaterialTheme.space.space16
                    ),
                viewModel = viewModel,
                spaceId = spaceDetailResponse.id,
                navController = navController
            )

            //Map Section
            spaceDetailResponse.location?.let { location ->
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
                    spaceName = spaceDetailResponse.name
                )
            }

            //Similar Space
            if (similarSpacesPagingDataFlow.itemCount != 0)
                // Checked on each recomposition, so the section appears once the paged list
                // reports at least one item. A null data.screen is passed on as an empty string.
                SimilarSpaceSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.space.space24),
                    items = similarSpacesPagingDataFlow,
                    screenName = data.screen ?: "",
                    onClick = remember(navController, data) { SpaceDetailNavigator(navController, data) }
                )

            //Bottom Spacer
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space24)
            )
        }

        // Placed after the column, so it is drawn above the scrolling content.
        CircleFloatingButton(
            modifier = Modifier
                .constrainAs(backFab) {
                    // Offset 24dp from the top and start of the parent, independent of the column.
                    top.linkTo(parent.top, 24.dp)
                    start.linkTo(parent.start, 24.dp)
                },
            icon = Icons.Default.ChevronLeft,
            onClick = remember(navController) { NavigateUpAction(navController) }
        )

        // Each branch pins its bar to the parent bottom, and the column's bottom link refers to
        // that bar on these three screens. Any other screen gets no bar.
        when (data.screen) {
            "DayPassType" -> {
                // The starting price is the first listed pass's actualAmount. With no DayPassType
                // passes it shows 0.0.
                DeskPriceBottomSection(
                    modifier = Modifier
                        .constrainAs(bottomSection) {
                            bottom.linkTo(parent.bottom, 0.dp)
                        },
                    title = R.string.starting_at,
                    ratePerDay = passList.firstOrNull()?.passAmount?.actualAmount ?: 0.0,
                    isDayPass = true,
                    onBuyClick = remember(scope, viewModel, passList, navController, spaceDetailResponse) {
                        SpaceDetailLoginLauncher(scope, viewModel, passList, navController, spaceDetailResponse)
                    },
                )
            }
            "MrCrType" -> {
                // The label depends on isRtiAvailable: true gives book_a_slot, and false gives
                // request_a_slot.
                BottomButtonSection(
                    modifier = Modifier
                        .constrainAs(bottomSection) {
                            bottom.linkTo(parent.bottom, 0.dp)
                        },
                    onClick = remember(scope, viewModel, spaceDetailResponse, appNavigationViewModel, passList, navController) {
                        // eventData is not among the remember keys, so the remembered launcher
                        // keeps the map from the composition in which it was created.
                        SpaceDetailBuyNowLauncher(scope, viewModel, eventData, spaceDetailResponse, appNavigationViewModel, passList, navController)
                    },
                    buttonText = if (spaceDetailResponse.isRtiAvailable)
                        R.string.book_a_slot
                    else
                        R.string.request_a_slot
                )
            }
            "MembershipType" -> {
                // The MembershipType bar carries no price. Its handler is rebuilt only when scope,
                // view model, nav controller or response changes.
                BottomButtonSection(
                    modifier = Modifier
                        .constrainAs(bottomSection) {
                            bottom.linkTo(parent.bottom, 0.dp)
                        },
                    onClick = remember(scope, viewModel, navController, spaceDetailResponse) {
                        SpaceDetailLoginCheck(scope, viewModel, navController, spaceDetailResponse)
                    },
                    buttonText = R.string.request_membership
                )
            }
            else -> {}
        }
    }
}
