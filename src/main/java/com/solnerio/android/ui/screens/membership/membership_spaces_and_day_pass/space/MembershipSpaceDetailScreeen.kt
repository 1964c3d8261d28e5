/*
 * Shows a space's detail page in the membership flow and switches between an error section with
 * retry, a loading shimmer and the loaded content, based on the result the view model exposes. On
 * first create it fetches the details, unless a Success is already held. Once a Success arrives,
 * it tracks an analytics event, and a non-null body is handed to MembershipSpaceDetailContent.
 * That content lays out a scrolling column of optional sections, a floating back button and a
 * bottom button whose label and action depend on data.spaceType. Click handlers are onClick values
 * built from the view model, nav controller, response and data, and a login dialog driven by view
 * model state can lead to the login route.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.BottomButtonSection
import com.solnerio.android.ui.components.CircleFloatingButton
import com.solnerio.android.ui.components.AboutSection
import com.solnerio.android.ui.components.AmenitiesSection
import com.solnerio.android.ui.components.DeskOfferSection
import com.solnerio.android.ui.components.LandmarkSection
import com.solnerio.android.ui.components.LocationSection
import com.solnerio.android.ui.components.SafetyCheckSection
import com.solnerio.android.ui.components.ShowAlertDialog
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.SpaceDetailShimmer
import com.solnerio.android.ui.components.SpaceDetailTopSection
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceDetailData
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.remote.Result

/**
 * data supplies spaceId, isFromRecentSearch and spaceType, while the view model owns the fetch
 * result that decides which of the three states renders.
 */
@Composable
fun MembershipSpaceDetailScreen(
    data: MembershipSpaceDetailData,
    navController: NavController,
    viewModel: MembershipSpaceDetailViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {

    // Keyed on Unit, so the screen-navigated event fires once when the screen enters composition
    // rather than on every recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Membership Space Detail Screen")
    }

    // Collection pauses while the lifecycle is below STARTED, and reading value here makes this
    // function recompose on each new Result.
    val getSpaceDetailsResponse = viewModel.getSpaceDetailsResponseFlow.collectAsStateWithLifecycle().value

    // Recreated on every recomposition and filled only inside the success effect below, so each
    // track call gets a map built for that response.
    val properties = hashMapOf<String, String>()
    val currentEntry = navController.currentBackStackEntryAsState().value
    // Runs again whenever the current destination route changes, and writes the top bar for
    // "SpaceDetail" only when the current back stack entry is not yet RESUMED.
    LaunchedEffect(currentEntry?.destination?.route) {
        if (navController.currentBackStackEntry?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
            appNavigationViewModel.writeTopBarData(
                null, false, false, false,
                "SpaceDetail"
            )
        }
    }

    // The fetch is skipped when the collected value is already a Success, so a view model that
    // still holds loaded details does not request them again.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        if (getSpaceDetailsResponse !is Result.Success) {
            viewModel.getSpaceDetails(data.isFromRecentSearch, data.spaceId)
        }
    }

    // Any Result subtype not matched by the three branches renders nothing.
    when (getSpaceDetailsResponse) {
        is Result.Error -> {
            // Retry calls the fetch with the same isFromRecentSearch and spaceId as the initial
            // load.
            ShowErrorSection(
                modifier = Modifier.fillMaxSize(),
                message = getSpaceDetailsResponse.errorResponse.error.message
            ) { viewModel.getSpaceDetails(data.isFromRecentSearch, data.spaceId) }
        }
        is Result.Loading -> SpaceDetailShimmer(modifier = Modifier.fillMaxSize())
        is Result.Success -> {
            val response = getSpaceDetailsResponse.body
            // Keyed on response, so the "Space Detail" event is tracked once per distinct body. A
            // null body or field becomes the string "null" through toString on a nullable
            // receiver, and "Workspace Details" is always sent empty.
            LaunchedEffect(response) {
                properties["Workspace Name"] = response?.name.toString()
                properties["Workspace Id"] = response?.id.toString()
                properties["Location"] = response?.location.toString()
                properties["Workspace Details"] = ""
                appNavigationViewModel.weAnalytics.track("Space Detail", properties)
            }
            // A Success with a null body shows a blank screen, although the tracking effect above
            // has still run.
            if (response != null) {
                MembershipSpaceDetailContent(
                    navController = navController,
                    data = data,
                    response = response,
                    appNavigationViewModel = appNavigationViewModel,
                    viewModel = viewModel
                )
            }
        }
        else -> Unit
    }
}

/**
 * Needs a non-null response, and reads each section's show-more state from the view model, so
 * toggling one recomposes through that state.
 */
@Composable
private fun MembershipSpaceDetailContent(
    navController: NavController,
    data: MembershipSpaceDetailData,
    response: SpaceDetailResponse,
    appNavigationViewModel: AppNavigationViewModel,
    viewModel: MembershipSpaceDetailViewModel
) {

    // Coroutine Scope
    val coroutineScope = rememberCoroutineScope()

    // A fresh mutable map on each recomposition, used only by the MR/CR bottom button action.
    val eventAttributes = hashMapOf<String, Any>()

    // Passes are split by isAllowedAddonHrs, and a null flag matches neither type. For example,
    // flags [true, false, null] give one pass for MrCrType and one for DayPassType. Other types,
    // or a null passes list, give an empty list.
    val dayPasses = when(data.spaceType) {
        SpaceType.MrCrType -> response.passes?.filter { it.isAllowedAddonHrs == true }
        SpaceType.DayPassType -> response.passes?.filter { it.isAllowedAddonHrs == false }
        else -> listOf()
    } ?: listOf()

    // The back button and bottom button are overlaid on the scrolling column within this layout.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {

        val (contentRef, bottomRef, backRef) = createRefs()

        // Only top, start and end are linked, so the column runs beneath the bottom button.
        Column(
            modifier = Modifier
                .constrainAs(contentRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState())
        ) {

            // The top section always renders, whatever optional data the response carries.
            SpaceDetailTopSection(
                navController = navController,
                modifier = Modifier.fillMaxWidth(),
                response = response
            )

            // DayPassType never shows offers here and uses the bottom Book button instead. Other
            // non-MR/CR types always have an empty list, so in practice only MrCrType shows this
            // section.
            if (dayPasses.isNotEmpty() && data.spaceType != SpaceType.DayPassType) {
                DeskOfferSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.space.space16),
                    items = dayPasses,
                    showPrice = response.isRtiAvailable,
                    // A logged-out user sees the login dialog instead of being taken to the pass's
                    // booking (MR/CR requirement or day pass).
                    onClick = SpaceDetailPassSelectionAction(coroutineScope, viewModel, navController, response, data)
                )
            }

            // Each optional section appears only when its data is non-null and non-empty. The
            // emptyList fallback only satisfies the non-null parameter type.
            if (!response.amenities.isNullOrEmpty()) {
                AmenitiesSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.space.space24),
                    items = response.amenities ?: emptyList(),
                    showMoreVisibility = viewModel.showMoreAmenityState.value,
                    onShowMoreClick = SpaceDetailShowMoreAmenityAction(viewModel)
                )
            }

            if (!response.nearby.isNullOrEmpty()) {
                LandmarkSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.space.space16,
                            top = MaterialTheme.space.space24,
                            end = MaterialTheme.space.space16
                        ),
                    showMoreVisibility = viewModel.showMoreLandmarkState.value,
                    items = response.nearby ?: emptyList(),
                    onShowMoreClick = SpaceDetailShowMoreLandmarkAction(viewModel)
                )
            }

            if (!response.spaceSafety.isNullOrEmpty()) {
                SafetyCheckSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.space.space16,
                            top = MaterialTheme.space.space24,
                            end = MaterialTheme.space.space24
                        ),
                    response = response,
                    showMoreVisibility = viewModel.showMoreSafetyState.value,
                    onShowMoreClick = SpaceDetailShowMoreSafetyFlowAction(viewModel)
                )
            }

            // Copying into a local val lets the null check smart-cast the property for the call
            // below.
            val about = response.about
            if (about != null) {
                AboutSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.space.space16,
                            top = MaterialTheme.space.space24,
                            end = MaterialTheme.space.space16
                        ),
                    showMoreVisibility = viewModel.showMoreAboutSpaceState.value,
                    title = response.name ?: "N/A", about = about,
                    onShowMoreClick = SpaceDetailShowMoreAboutSpaceAction(viewModel)
                )
            }

            // The location section is skipped entirely when the response has no location.
            val location = response.location
            if (location != null) {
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

            // Adds room at the end of the scroll, so the last section can scroll clear of the
            // overlaid bottom button.
            Spacer(modifier = Modifier.height(MaterialTheme.space.space100))
        }

        // Declared after the column, so it draws on top of the content at the top-start corner.
        CircleFloatingButton(
            modifier = Modifier.constrainAs(backRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            icon = Icons.Default.ChevronLeft,
            onClick = SpaceDetailBackAction(navController)
        )

        // DayPassType gets a "book visit" button and MrCrType gets a book or request label chosen
        // by isRtiAvailable. Any other type gets no bottom button.
        if (data.spaceType == SpaceType.DayPassType) {
            BottomButtonSection(
                modifier = Modifier
                    .constrainAs(bottomRef) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .background(MaterialTheme.colorScheme.background),
                buttonText = R.string.book_visit,
                onClick = NavigateToDayPassAction(navController, data, response)
            )
        } else if (data.spaceType == SpaceType.MrCrType) {

            BottomButtonSection(
                modifier = Modifier
                    .constrainAs(bottomRef) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .background(MaterialTheme.colorScheme.background),
                buttonText = if (response.isRtiAvailable) R.string.book_a_slot else R.string.request_a_slot,
                // Both "Book a slot" and "Request a slot" open the MR/CR requirement for the first
                // pass with this membership; that screen books or requests by isRtiAvailable.
                onClick = BuyNowClickAction(
                    coroutineScope,
                    viewModel,
                    eventAttributes,
                    response,
                    appNavigationViewModel,
                    dayPasses,
                    navController,
                    data
                )
            )

        }

    }

    // Rendered outside the layout from view model state. Confirming clears stored preference data
    // and navigates to "LoginScreen" only when the callback reports true, and dismissing goes
    // through isShowLoginDialog.
    if (viewModel.isShowLoginDialogState.value) {
        ShowAlertDialog(
            title = "Are you Sure to Login?",
            message = "Please first login to schedule the visit.",
            onDismiss = viewModel::isShowLoginDialog
        ) { viewModel.clearPreferenceData { if (it) navController.navigate("LoginScreen") } }
    }

}
