/*
 * Shows the details of one roster: when the screen's lifecycle is created it sets the top bar and
 * asks the view model to load both the roster's employees and its details by id. The details flow
 * drives the main area, which shows a shimmer, an error with retry, or the laid-out content.
 * Tapping the more-employees control shows a modal bottom sheet that lists the employees from the
 * second flow, with search and navigation to an employee. A single sheet state is shared by the
 * sheet, the back handler and the content, so visibility stays consistent across all three.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.AssignedEmployeesRow
import com.solnerio.android.ui.components.EmployeesAssignedBottomSheet
import com.solnerio.android.ui.components.RosterDetailShimmer
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.roster.RosterDetailResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.launch

/**
 * Entry composable; rosterId is used for the initial loads, for retry, and for nothing else here,
 * while employee clicks navigate with their own ids.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RosterDetailScreen(
    navController: NavController,
    rosterId: String,
    viewModel: RosterDetailViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // Keyed on Unit, so the analytics event fires once each time the screen enters composition and
    // not on every recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Roster Detail Screen")
    }

    val coroutineScope = rememberCoroutineScope()

    // Shared by the sheet, the back handler and the content's click callback; show and hide are
    // suspend calls, which is why each one is launched in coroutineScope.
    val sheetState = rememberModalBottomSheetState()

    // Wrapping the visibility in derivedStateOf means readers recompose only when visibility
    // actually flips; the content receives it as isShowMoreEmployee.
    val isShowMoreEmployee by remember {
        derivedStateOf {
            sheetState.isVisible
        }
    }

    // Tied to ON_CREATE rather than composition, so the loads run once per lifecycle creation
    // instead of on every recomposition; employees and details are requested separately and land
    // in separate flows.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            "Roster Detail", false, true, false,
            "RosterDetailScreen"
        )

        viewModel.getRosterEmployees(rosterId)
        viewModel.getRosterDetails(rosterId)
    }

    // The sheet is only in composition while the state reports visible, so the flows collected
    // inside it are subscribed only then.
    if (sheetState.isVisible) {
        ShowBottomSheet(
            sheetState = sheetState, onDismissRequest = {
                if (sheetState.isVisible) {
                    coroutineScope.launch {
                        sheetState.hide()
                    }
                }
            }) {
            // Collected inside the sheet with collectAsState, while the search token below uses
            // the lifecycle-aware collector, which stops collecting when the lifecycle drops below
            // STARTED.
            val rosterEmployeesResult = viewModel.getRosterEmployeesFlow.collectAsState().value

            val employeeSearchToken =
                viewModel.employeeSearchToken.collectAsStateWithLifecycle().value
            // Clicking a card builds the route from the id, e.g. employeeId 42 gives
            // "EmployeeDetailScreen/42".
            EmployeesAssignedBottomSheet(
                employeesResult = rosterEmployeesResult,
                employeeSearchToken = employeeSearchToken,
                listFilter = viewModel.filteredList,
                onSearchEmployee = EmployeeSearchHandler(viewModel),
                onEmployeeCardClicked = { employeeId ->
                    navController.navigate("EmployeeDetailScreen/${employeeId}")
                }
            )
        }
    }

    // Enabled only while the sheet is visible, so back first closes the sheet and otherwise falls
    // through to normal navigation.
    BackHandler(sheetState.isVisible) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each new emission of the details result recomposes this column and picks one of the
        // three branches below.
        val rosterDetailState = viewModel.getRosterDetailsFlow.collectAsState().value

        // Retry in the error branch reloads only the roster details; the employee list is not
        // requested again.
        when (rosterDetailState) {
            is Result.Loading -> {
                // Show loading state
                RosterDetailShimmer(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.space.space16))
            }

            is Result.Error -> {
                // Show error state
                ShowErrorSection(
                    modifier = Modifier.fillMaxSize(),
                    onRetry = {
                        viewModel.getRosterDetails(rosterId)
                    }
                )
            }

            is Result.Success -> {
                // A Success whose body is null matches no content here, so the column stays empty.
                rosterDetailState.body?.let { rosterDetail ->
                    RosterDetailScreenContent(
                        isShowMoreEmployee = isShowMoreEmployee,
                        rosterDetail
                    ) {
                        // This trailing lambda is onMoreEmployeeClicked; showing the sheet flips
                        // isShowMoreEmployee to true through the derived state.
                        coroutineScope.launch {
                            sheetState.show()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Pure layout over the response: every nullable field falls back to the "na" string, or an empty
 * list or URL, so partial data still renders.
 */
@Composable
private fun RosterDetailScreenContent(
    isShowMoreEmployee: Boolean,
    rosterDetailState: RosterDetailResponse,
    onMoreEmployeeClicked: () -> Unit
) {
    // Elements are stacked by linking each one's top to the bottom of the previous one, with a
    // second column placed to the right of the location image.
    ConstraintLayout(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize()
    ) {
        // Creating references for ConstraintLayout
        val (rosterName, membershipAssociatedText,
            membershipName, locationImage, locationName, locationIcon, locationFullAddress, clockIcon,
            operatingDays, employeesAssignedText, employeesCount) = createRefs()

        // Display the roster name
        Text(
            text = rosterDetailState.rosterName?.let {
                // A non-null name is inserted into the roster_name format string; a null name
                // shows the "na" text instead.
                stringResource(R.string.roster_name, it)
            } ?: stringResource(R.string.na),
            modifier = Modifier.constrainAs(rosterName) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }, // Apply constraints
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

        // Display association with membership
        Text(
            text = stringResource(id = R.string.membership_space_associated),
            modifier = Modifier.constrainAs(membershipAssociatedText) {
                top.linkTo(rosterName.bottom)
                start.linkTo(parent.start)
            }, // Apply constraints
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )

        // Display the membership name
        Text(
            text = rosterDetailState.membershipInfo?.membershipName?.let {
                // Same pattern as the roster name: the formatted membership name, or "na" when the
                // membership info or its name is null.
                stringResource(R.string.membership_name, it)
            } ?: stringResource(R.string.na),
            modifier = Modifier.constrainAs(membershipName) {
                top.linkTo(membershipAssociatedText.bottom)
                start.linkTo(parent.start)
            }, // Apply constraints
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

        // Display the location image from a URL
        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(locationImage) {
                    // The URL comes from the first image of the first images entry; if any step
                    // along that chain is null or empty, an empty string is passed.
                    top.linkTo(membershipName.bottom)
                    start.linkTo(parent.start)
                }
                .height(MaterialTheme.space.space49)
                .width(MaterialTheme.space.space92)
                .clip(shape = MaterialTheme.shapes.extraSmall)
                .border(
                    BorderStroke(
                        MaterialTheme.space.space1,
                        secondaryBorderGradient,
                    ),
                    shape = MaterialTheme.shapes.extraSmall
                ),
            url = rosterDetailState.spaceInfo?.images?.firstOrNull()?.images?.firstOrNull()?.location
                ?: "", // Default to an empty string if null
        )

        // Display the location name
        Text(
            text = rosterDetailState.spaceInfo?.name ?: stringResource(R.string.na),
            modifier = Modifier.constrainAs(locationName) {
                // Starts the right-hand column: top-aligned with the image and placed just after
                // its end edge.
                top.linkTo(locationImage.top)
                start.linkTo(locationImage.end)
            }, // Apply constraints
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )

        // Display the location icon
        Image(
            painter = painterResource(id = R.drawable.ic_location_32),
            contentDescription = "location icon",
            modifier = Modifier.constrainAs(locationIcon) {
                // Placed below the location name and aligned to its start, so the icons share the
                // name's left edge.
                top.linkTo(locationName.bottom)
                start.linkTo(locationName.start)
            } // Apply constraints
        )

        // Display the location's full address
        Text(
            text = rosterDetailState.spaceInfo?.address?.fullAddress ?: stringResource(R.string.na),
            modifier = Modifier.constrainAs(locationFullAddress) {
                // The address sits beside the location icon, top-aligned with it, and wraps to at
                // most two lines.
                top.linkTo(locationIcon.top)
                start.linkTo(locationIcon.end)
            }, // Apply constraints
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 2,
            style = MaterialTheme.typography.labelSmall
        )

        // Display the clock icon
        Image(
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            modifier = Modifier.constrainAs(clockIcon) {
                // The clock icon goes under the location icon with the same start, so both icons
                // line up in one column.
                top.linkTo(locationIcon.bottom)
                start.linkTo(locationIcon.start)
            } // Apply constraints
        )

        // Display the operating days of the space
        Text(
            text = "${Helper.getDayFromIntEnum(rosterDetailState.spaceInfo?.spaceTiming?.openingDay)}-${Helper.getDayFromIntEnum(rosterDetailState.spaceInfo?.spaceTiming?.closingDay)}",
            modifier = Modifier.constrainAs(operatingDays) {
                // Linking both top and bottom to the clock icon centres the text vertically on it;
                // the opening and closing days are each converted by Helper and joined with a
                // hyphen.
                top.linkTo(clockIcon.top)
                bottom.linkTo(clockIcon.bottom)
                start.linkTo(clockIcon.end)
            }, // Apply constraints
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )

        // Display text for employees assigned
        Text(
            text = stringResource(R.string.employees_assigned),
            modifier = Modifier.constrainAs(employeesAssignedText) {
                // Anchored to the bottom of the location image, not to the right-hand column, with
                // its start on the parent edge.
                top.linkTo(locationImage.bottom)
                start.linkTo(parent.start)
            }, // Apply constraints
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )

        // Display the row of assigned employees
        AssignedEmployeesRow(
            modifier = Modifier.constrainAs(employeesCount) {
                // A null employee list becomes an empty list; the sheet-visible flag and the click
                // callback are passed through unchanged.
                top.linkTo(employeesAssignedText.bottom)
                start.linkTo(parent.start)
            }, // Apply constraints
            assignedEmployees = rosterDetailState.assignedEmployeesInfo ?: listOf(),
            isShowMoreEmployee = isShowMoreEmployee,
            onMoreEmployeeClicked = onMoreEmployeeClicked
        )
    }
}
