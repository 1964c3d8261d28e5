/*
 * Composables for an employee detail screen that loads one employee's details and a paged list of
 * their visits. EmployeeDetailScreen starts both loads once and hands off to
 * EmployeeDetailScreenContent. That function owns a modal bottom sheet state, sets the top bar
 * when the lifecycle is created, and sends back presses to the sheet while it is showing.
 * EmployeeDetailContent collects the view model's filter and detail state plus the visit paging
 * flow, and lays them out as a pull-to-refresh LazyColumn. EmployeeCard stacks an avatar initial,
 * the name, designation, contact and reporting manager in a ConstraintLayout chained top to
 * bottom.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.solnerio.android.R
import com.solnerio.android.ui.components.BottomSheetContentConstraint
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.components.ShowSwipeRefresh
import com.solnerio.android.ui.components.visitsSectionCorporate
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.light_accent_crimson_blue
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.corporate.CorporateEmployeeDetailResponse
import kotlinx.coroutines.launch

@Composable
fun EmployeeDetailScreen(
    viewModel: EmployeeDetailViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    navController: NavController,
    employeeId: String
) {

    // Keyed on Unit, so both requests run once when this enters composition and are not repeated
    // on recomposition; a new employeeId arriving while this stays composed would not trigger a
    // reload.
    LaunchedEffect(Unit) {
        viewModel.getCorporateEmployeeDetail(employeeId)
        viewModel.getCorporateVisit(
            employeeId = employeeId
        )
    }

    EmployeeDetailScreenContent(
        viewModel,
        appNavigationViewModel,
        navController,
        employeeId
    )
}

@Composable
fun EmployeeDetailScreenContent(
    viewModel: EmployeeDetailViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    navController: NavController,
    employeeId: String
) {
    // The sheet state is remembered here so the sheet, its dismiss handler and the BackHandler
    // below all read the same visibility.
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()

    // The sheet is composed only while isVisible is true, so hiding it both removes the sheet and
    // disables the back handler.
    if (sheetState.isVisible) {
        // hide() is a suspend call, so the dismiss request launches it on the composition-bound
        // scope; the repeated visibility check skips the launch if the sheet is already gone.
        ShowBottomSheet(sheetState = sheetState, content = { RosterBottomSheet() }, onDismissRequest = {
            if (sheetState.isVisible) {
                coroutineScope.launch {
                    sheetState.hide()
                }
            }
        })
    }

    // Tied to ON_CREATE, so the top bar title and flags are written when the lifecycle is created
    // rather than on every recomposition.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            "Employee Details",
            false,
            false,
            false,
            "EmployeeDetailScreen"
        )
    }

    // Enabled only while the sheet is visible, so back first closes the sheet; when it is hidden,
    // the back press goes to other handlers.
    BackHandler(enabled = sheetState.isVisible) {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    EmployeeDetailContent(
        modifier = Modifier
            .fillMaxSize()
            .background(
                MaterialTheme.colorScheme.background
            ),
        viewModel,
        navController,
        employeeId
    )
}

@Composable
private fun EmployeeDetailContent(
    modifier: Modifier,
    viewModel: EmployeeDetailViewModel,
    navController: NavController,
    employeeId: String
) {

    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED and
    // resumes with the latest value.
    val visitFilters by viewModel.bookingFiltersFlow.collectAsStateWithLifecycle()
    val employeeDetailResponse by viewModel.corporateEmployeeDetailFlow.collectAsStateWithLifecycle()
    // Paging items are re-collected on each composition of this function but keep their loaded
    // pages through the remembered collector.
    val visitPagingItems = viewModel.getCorporateVisitFlow.collectAsLazyPagingItems()

    // The spinner tracks only the paging refresh state, and a swipe calls refresh on the visit
    // items alone, so the employee detail is not reloaded by pulling down.
    ShowSwipeRefresh(
        isRefreshing = visitPagingItems.loadState.refresh is LoadState.Loading,
        onRefresh = visitPagingItems::refresh
    ) {

        // One LazyColumn holds the header, the filter row and the visit rows, so they all scroll
        // together under the refresh indicator.
        LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Employee details header
            item {
                EmployeeDetailHeader(
                    employeeResponse = employeeDetailResponse,
                    viewModel = viewModel,
                    employeeId = employeeId
                )
            }

            // Filter Header
            item {
                VisitFilterHeader(
                    bookingFilters = visitFilters,
                    viewModel = viewModel,
                    employeeId = employeeId
                )
            }

            // visitsSectionCorporate adds its items directly into this LazyColumn scope, after the
            // two header items.
            visitsSectionCorporate(
                navController = navController,
                onCheckOutClicked = viewModel::corporateVisitCheckOut,
                isFromQuery = false,
                onBookingClicked = {  },
                onCancelVisitClicked = {},
                corporatePagingData = visitPagingItems,
                onRetryClicked = {
                    viewModel.getCorporateVisit(
                        employeeId = employeeId
                    )
                })
        }
    }

}

@Composable
internal fun EmployeeCard(
    modifier: Modifier,
    response: CorporateEmployeeDetailResponse
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // createRefs destructures into eight references, one for each element placed below.
        val (
            imageRef,
            nameRef,
            designationLabelRef,
            designationRef,
            contactLabelRef,
            contactRef,
            managerLabelRef,
            managerRef
        ) = createRefs()

        // Profile image
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(color = light_accent_crimson_blue)
                .border(
                    MaterialTheme.space.space1,
                    secondaryBorderGradient,
                    CircleShape
                )
                .size(MaterialTheme.space.space36)
                .constrainAs(imageRef) {
                    // The avatar's top is aligned with the name's top and it has no horizontal
                    // constraint, so the name is placed to the right of it.
                    top.linkTo(nameRef.top)
                },
            contentAlignment = Alignment.Center
        ) {
            // Initial of the first name
            Text(
                text = response.firstName.take(1).uppercase(),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
        }
        // Name
        Text(
            modifier = Modifier
                .constrainAs(nameRef) {
                    // Because the name starts at the avatar's end, the name and everything chained
                    // under it depend on the avatar's width.
                    start.linkTo(imageRef.end)
                },
            text = response.firstName + " " + response.middleName + " " + response.lastName,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )

        // Designation
        Text(
            modifier = Modifier
                .constrainAs(designationLabelRef) {
                    // The label and value rows form one vertical chain where each top links to the
                    // previous element's bottom, so inserting a row means relinking the element
                    // that follows it.
                    top.linkTo(nameRef.bottom)
                },
            text = stringResource(R.string.designation_colan),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )


        // The designation name must be non-null here, because the non-null assertion throws if it
        // is null.
        Text(
            modifier = Modifier
                .constrainAs(designationRef) {
                    top.linkTo(designationLabelRef.bottom)
                },
            text = response.designation.name!!,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

        // Contact
        Text(
            modifier = Modifier
                .constrainAs(contactLabelRef) {
                    top.linkTo(designationRef.bottom)
                },
            text = stringResource(R.string.contact_no_colan),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )


        Text(
            modifier = Modifier
                .constrainAs(contactRef) {
                    top.linkTo(contactLabelRef.bottom)
                },
            text = response.mobile,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

        // Manager
        Text(
            modifier = Modifier
                .constrainAs(managerLabelRef) {
                    top.linkTo(contactRef.bottom)
                },
            text = stringResource(R.string.reporting_manager_colan),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )

        // With no reporting manager, this shows the not-available string followed by a space and
        // an empty last name; a manager named Lee Park shows as "Lee Park".
        Text(
            modifier = Modifier
                .constrainAs(managerRef) {
                    top.linkTo(managerLabelRef.bottom)
                },
            text = "${
                response.reportingManager?.firstName ?: stringResource(R.string.not_available)
            } ${response.reportingManager?.lastName ?: ""}",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

    }
}

@Composable
internal fun RosterBottomSheet(

) {
    BottomSheetContentConstraint {
    }
}
