/*
 * Shows the user's visit bookings as a paged list with pull-to-refresh. It picks the corporate
 * list only when tab 1 is selected and the logged-in user has a corporate account; otherwise it
 * shows the personal list. BookingScreen owns the cancel-confirmation dialog and gives
 * BookingsContent a callback that stores the visit's space name and date in the view model's
 * bookingCancellation slots before opening that dialog. BookingsContent collects the view model's
 * paging, filter, login and check-out flows, draws the sticky header and the chosen section, and
 * shows separate check-out dialogs for personal and corporate visits. visitsSectionPersonal turns
 * paging load states into shimmer rows, an empty card, booking cards, or a retry card for a failed
 * page append.
 */
package com.solnerio.android.ui.screens.visit.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey

import city.solnerio.core.utils.DateUtils

import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.ButtonWithLoader
import com.solnerio.android.ui.components.CustomDialog
import com.solnerio.android.ui.components.OutlinedButton
import com.solnerio.android.ui.components.ShowDialog
import com.solnerio.android.ui.components.ShowSwipeRefresh
import com.solnerio.android.ui.components.VisitPersonalCard
import com.solnerio.android.ui.components.visitsSectionCorporate
import com.solnerio.android.ui.navigation.pojo.ManualCheckInNav
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.VisitCheckInOutType
import com.solnerio.android.ui.utils.enums.VisitCorporatePersonalType
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse
import com.solnerio.data.remote.Result

@Composable
fun BookingScreen(
    navController: NavController,
    viewModel: BookingViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    isFromQuery: Boolean,
) {
    // Both cancel results start as null before the first emission, which matches neither Error nor
    // Loading, so the dialog button starts as a plain, idle cancel button.
    val cancelCorporateVisitResponse =
        viewModel.patchCorporateVisitCancelRequest.collectAsStateWithLifecycle(initialValue = null).value
    val cancelPersonalVisitResponse =
        viewModel.patchPersonalVisitCancelRequest.collectAsStateWithLifecycle(initialValue = null).value
    // Keyed on Unit, so the analytics event fires once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Visit List  Screen")
    }
    // Runs on every ON_RESUME, so the top bar is written again whenever the user comes back to
    // this screen from another destination.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        appNavigationViewModel.writeTopBarData(
            "Bookings",
            false,
            false,
            true,
            "BookingScreen"
        )
    }
    // Visibility comes from viewModel.isShowVisitCancel. Taps outside the dialog are ignored, so
    // it closes only through onDismiss or the two buttons below.
    CustomDialog(
        modifier = Modifier.fillMaxWidth(),
        visible = viewModel.isShowVisitCancel.value,
        properties = DialogProperties(dismissOnClickOutside = false),
        onDismiss = remember(viewModel) {
            // Wrapped in remember keyed on viewModel, so the same dismiss action is passed on each
            // recomposition instead of a new one every frame.
            CancelVisitDialogAction(viewModel)
        },
        content = {
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.space.space16),
                text = stringResource(id = R.string.cancel_booking),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.space.space16),
                text = stringResource(
                    id = R.string.cancel_booking_description,
                    viewModel.bookingCancellation[0] ?: "N/A",
                    viewModel.bookingCancellation[1] ?: "N/A"
                ),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.outline
            )
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.space.space16),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Caption and spinner read only the result that matches visitCancelType. For
                // example, with type Personal, a personal result of null and a corporate result of
                // Error, the caption stays "cancel" and no spinner shows. After a failed request
                // of the chosen type, the same button turns into "retry".
                ButtonWithLoader(
                    modifier = Modifier.weight(.45f),
                    caption = if (viewModel.visitCancelType.value == VisitCorporatePersonalType.Personal && cancelPersonalVisitResponse is Result.Error
                        || viewModel.visitCancelType.value == VisitCorporatePersonalType.Corporate && cancelCorporateVisitResponse is Result.Error
                    ) R.string.retry else R.string.cancel,
                    isLoading = viewModel.visitCancelType.value == VisitCorporatePersonalType.Personal && cancelPersonalVisitResponse is Result.Loading
                            || viewModel.visitCancelType.value == VisitCorporatePersonalType.Corporate && cancelCorporateVisitResponse is Result.Loading,

                    onClick = remember(viewModel) {
                        {
                            // The lambda given to cancelVisit calls showCancelVisitDialog with its
                            // default argument, shows the toast and reloads the lists through
                            // getVisits({}).
                            viewModel.cancelVisit {
                                viewModel.showCancelVisitDialog()
                                Helper.showToast("Your booking has been cancelled")
                                viewModel.getVisits({})
                            }
                        }
                    }
                )
                // The weights 0.45, 0.1 and 0.45 add up to 1, so the two buttons split the row
                // evenly around a gap of about a tenth of its width.
                Spacer(
                    modifier = Modifier
                        .width(MaterialTheme.space.space16)
                        .weight(.1f)
                )
                // The back button passes false to showCancelVisitDialog and does not send any
                // cancel request.
                OutlinedButton(
                    modifier = Modifier.weight(.45f),
                    text = R.string.back,
                    onClick = remember(viewModel) {
                        { viewModel.showCancelVisitDialog(false) }
                    })
            }
        },
    )
    // The callback writes the name into slot 0 and the date into slot 1, which the dialog
    // description reads. A null in either slot is shown as "N/A".
    BookingsContent(
        navController = navController,
        bookingViewModel = viewModel,
        isFromQuery = isFromQuery,
        onCancelDialogShow = remember(viewModel) {
            { name, date ->
                viewModel.bookingCancellation[0] = name
                viewModel.bookingCancellation[1] = date
                // Runs after both slots are written, so the dialog that opens shows this visit's
                // name and date rather than those of the visit tapped before.
                viewModel.showCancelVisitDialog(true)
            }
        }
    )
}

@Composable
private fun BookingsContent(
    navController: NavController,
    bookingViewModel: BookingViewModel,
    isFromQuery: Boolean,
    onCancelDialogShow: (sName: String?, date: String?) -> Unit
) {
    // Filter flows are collected without an initial value, so they supply their own current state.
    // The header gets both filter sets whichever tab is shown.
    val personalVisitFilters =
        bookingViewModel.personalBookingFiltersFlow.collectAsStateWithLifecycle().value
    val corporateVisitFilters =
        bookingViewModel.corporateBookingFiltersFlow.collectAsStateWithLifecycle().value
    // Both paging flows are collected at all times. The tab and account checks below only decide
    // which one is drawn and which one drives the refresh indicator.
    val restUserVisitsBookingsResponse =
        bookingViewModel.getVisitsBookingsListFlow.collectAsLazyPagingItems()

    val restUserCorporateVisitsBookingsResponse =
        bookingViewModel.getCorporateVisitFlow.collectAsLazyPagingItems()

    val bookingViewModelResponse =
        bookingViewModel.postVisitCheckOutRequest.collectAsStateWithLifecycle(initialValue = null).value
    val corporateBookingViewModelResponse =
        bookingViewModel.postCorporateVisitCheckOutRequest.collectAsStateWithLifecycle(initialValue = null).value
    val resultResponseLoginInfo =
        bookingViewModel.userLoginInfoFlow.collectAsStateWithLifecycle(initialValue = null).value
    // Stays false while login info is null (not loaded yet) or the flag is missing, so until then
    // even tab 1 shows the personal list.
    val hasCorporateAccount = resultResponseLoginInfo?.userInfo?.hasCorporateAccount == true

    // Uses the same condition as the list branch below, so the spinner follows the list that is on
    // screen. For example, tab 1 without a corporate account reads the personal refresh state.
    val isRefreshing =
        //if corporate tab is open and current user is corporate user
        if (bookingViewModel.bookingTabState.intValue == 1 && hasCorporateAccount) restUserCorporateVisitsBookingsResponse.loadState.refresh is LoadState.Loading
        //otherwise show personal list
        else if (restUserVisitsBookingsResponse.loadState.refresh is LoadState.Loading) true
        else false
    // Pull-to-refresh calls getVisits({}). The remembered lambda is rebuilt when the view model or
    // hasCorporateAccount changes.
    ShowSwipeRefresh(
        isRefreshing,
        remember(bookingViewModel, hasCorporateAccount) {
            {
                bookingViewModel.getVisits({})
            }
        }
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // stickyHeader keeps the header pinned at the top of the LazyColumn while the booking
            // cards scroll under it.
            stickyHeader(
                content = StickyHeaderContent(
                    hasCorporateAccount,
                    bookingViewModel,
                    corporateVisitFilters = corporateVisitFilters,
                    personalVisitFilters = personalVisitFilters
                )
            )
            //corporate tab is open and current user having corporate account
            if (bookingViewModel.bookingTabState.intValue == 1 && hasCorporateAccount) {
                visitsSectionCorporate(
                    navController = navController,
                    onCheckOutClicked = bookingViewModel::corporateVisitCheckOut,
                    isFromQuery = isFromQuery,
                    corporatePagingData = restUserCorporateVisitsBookingsResponse,
                    onBookingClicked = {
                        if (isFromQuery) {
                            // Only when opened with isFromQuery: the space name, the booking id
                            // and the "booking" type are put into the previous entry's
                            // savedStateHandle, and then the screen is popped so that entry can
                            // read them. Without isFromQuery, a tap here does nothing.
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                "space_name",
                                it.spaceDetails?.spaceName
                            )
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                "bookingId",
                                it.bookingId
                            )
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                "type",
                                "booking"
                            )
                            // Popped after all three writes, so the previous screen resumes with
                            // every key already set.
                            navController.popBackStack()
                        }
                    },
                    onCancelVisitClicked = { visitDetails ->
                        bookingViewModel.onVisitCancelTypeSelected(VisitCorporatePersonalType.Corporate)
                        bookingViewModel.onCorporateCancelVisitClicked(visitDetails.visitId!!)
                        onCancelDialogShow(
                            visitDetails.spaceDetails?.spaceName,
                            visitDetails.visitDate?.let {
                                // with(DateUtils) brings the toDateFormat extension into scope. A
                                // null visitDate skips formatting, and the dialog then shows "N/A"
                                // for the date.
                                with(DateUtils) {
                                    it.toDateFormat()
                                }
                            }
                        )
                    },
                    onRetryClicked = GetVisitsAction(bookingViewModel),
                )
            } else {
                // Also reached on tab 1 when the user has no corporate account, since that case
                // fails the corporate condition.
                visitsSectionPersonal(
                    navController = navController,
                    viewModel = bookingViewModel,
                    isFromQuery = isFromQuery,
                    userVisitsResponse = restUserVisitsBookingsResponse,
                    onCancelVisitClicked = { visitDetails ->
                        bookingViewModel.onVisitCancelTypeSelected(VisitCorporatePersonalType.Personal)
                        bookingViewModel.onPersonalCancelVisitClicked(visitDetails.visitId!!)
                        onCancelDialogShow(
                            visitDetails.spaceDetails?.spaceName,
                            visitDetails.visitDate?.let { with(DateUtils) { it.toDateFormat() } })
                    },
                    onBookingClicked = {
                        if (isFromQuery) {
                            // Same hand-back as the corporate branch: three savedStateHandle keys
                            // on the previous entry, then popBackStack, and only when isFromQuery
                            // is set.
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                "space_name",
                                it.spaceDetails?.spaceName
                            )
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                "bookingId",
                                it.bookingId
                            )
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                "type",
                                "booking"
                            )
                            navController.popBackStack()
                        }
                    }


                )
            }
            // Adds fixed empty space after the last card, so the end of the list can scroll clear
            // of the screen bottom.
            item {
                Spacer(modifier = Modifier.height(MaterialTheme.space.space150))
            }
        }
    }
    // Personal check-out dialog. An Error result picks the error icon and the failure text.
    // Success picks the success text. null or Loading shows "checking out" / "please wait", with
    // the loading flag set only for Loading. Visibility comes from isShowDialog.
    ShowDialog(
        if (bookingViewModelResponse is Result.Error) R.drawable.ic_error_confirmation else R.drawable.ic_success_confirmation,
        if (bookingViewModelResponse is Result.Error) R.string.not_able_to_check_out_please_try_again
        else if (bookingViewModelResponse is Result.Success) R.string.successfully_checked_out
        else R.string.checking_out,

        if (bookingViewModelResponse is Result.Error) R.string.not_able_to_check_out_please_try_again
        else if (bookingViewModelResponse is Result.Success) R.string.successfully_checked_out
        else R.string.please_wait,
        bookingViewModelResponse is Result.Loading,
        bookingViewModel.isShowDialog.collectAsStateWithLifecycle().value,
        false,
        remember(bookingViewModel) {
            {
                // Passes the value the dialog reports on to onShowDialog, then reloads the lists
                // with getVisits() so a finished check-out shows up.
                bookingViewModel.onShowDialog(it)
                bookingViewModel.getVisits()
            }
        }, remember(bookingViewModel) {
            {
                bookingViewModel.onShowDialog(false)
                // Closing the dialog hides it and reloads, so the list matches the server after a
                // success or a failure.
                bookingViewModel.getVisits()
            }
        }
    )
    // Corporate check-out dialog. It uses its own result and its own isShowDialogCorporate flag,
    // so a personal check-out never opens or changes it.
    ShowDialog(
        if (corporateBookingViewModelResponse is Result.Error) R.drawable.ic_error_confirmation else R.drawable.ic_success_confirmation,
        if (corporateBookingViewModelResponse is Result.Error) R.string.not_able_to_check_out_please_try_again
        else if (corporateBookingViewModelResponse is Result.Success) R.string.successfully_checked_out
        else R.string.checking_out,
        if (corporateBookingViewModelResponse is Result.Error) R.string.not_able_to_check_out_please_try_again
        else if (corporateBookingViewModelResponse is Result.Success) R.string.successfully_checked_out
        else R.string.please_wait,
        corporateBookingViewModelResponse is Result.Loading,
        bookingViewModel.isShowDialogCorporate.collectAsStateWithLifecycle().value,
        false, remember(bookingViewModel) {
            {
                // Same flow as the personal dialog, but it updates the corporate flag before
                // reloading with getVisits().
                bookingViewModel.onShowDialogCorporate(it)
                bookingViewModel.getVisits()
            }
        }, remember(bookingViewModel) {
            {
                bookingViewModel.onShowDialogCorporate(false)
                bookingViewModel.getVisits()
            }
        }
    )
}

/**
 * used to show a personal user visit
 */
private fun LazyListScope.visitsSectionPersonal(
    navController: NavController,
    viewModel: BookingViewModel,
    isFromQuery: Boolean,
    userVisitsResponse: LazyPagingItems<UserVisitsBookingsResponse>,
    onCancelVisitClicked: (visitsData: UserVisitsBookingsResponse) -> Unit,
    onBookingClicked: (visitsData: UserVisitsBookingsResponse) -> Unit,
) {
    // Branch order matters. A running refresh shows 8 shimmer rows even when items are already
    // loaded; only after that is an empty list checked.
    when {
        userVisitsResponse.loadState.refresh is LoadState.Loading -> {
            items(8) {
                ShowBookingsShimmer()
            }
        }

        // When the refresh has finished with 0 items, a single empty-state card is shown instead
        // of cards.
        userVisitsResponse.itemCount < 1 -> {
            item {
                ShowVisitsIsEmpty()
            }
        }

        else -> {
            // itemKey and itemContentType give each row a stable key and type from Paging. Reading
            // userVisitsResponse[index] also tells Paging which position is being read, and that
            // drives loading of further pages.
            items(
                count = userVisitsResponse.itemCount,
                key = userVisitsResponse.itemKey(),
                contentType = userVisitsResponse.itemContentType(),
            ) { index ->
                VisitPersonalCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = remember(onBookingClicked, userVisitsResponse, index) {
                                { onBookingClicked(userVisitsResponse[index]!!) }
                            }
                        ),
                    isFromQuery = isFromQuery,
                    userVisit = userVisitsResponse[index]!!,
                    onCancelVisitClicked = onCancelVisitClicked,
                    onCheckInOutClicked = remember(navController, userVisitsResponse, index, viewModel) {
                        { type ->
                            when (type) {
                                // Check-in opens the manual check-in destination. Missing space
                                // name or address becomes "N/A". The visit time falls back from
                                // the meeting-room start time to visitTime to "N/A".
                                // isCorporateVisit is always false in this section.
                                VisitCheckInOutType.CheckIn -> {
                                    navController.navigate(
                                        ManualCheckInNav(
                                            spaceName = userVisitsResponse[index]!!.spaceDetails?.spaceName
                                                ?: "N/A",
                                            spaceAddress = userVisitsResponse[index]!!.spaceDetails?.address
                                                ?: "N/A",
                                            bookingId = userVisitsResponse[index]!!.visitId!!,
                                            spaceId = userVisitsResponse[index]!!.spaceDetails!!.spaceId.toString(),
                                            visitTime = userVisitsResponse[index]!!.meetingRoomInfo?.startTime
                                                ?: userVisitsResponse[index]!!.visitTime ?: "N/A",
                                            personalVisitType = userVisitsResponse[index]!!.visitType,
                                            isCorporateVisit = false,
                                        )
                                    )
                                }

                                // Check-out stays on this screen and passes only the visit id to
                                // the view model.
                                VisitCheckInOutType.CheckOut -> viewModel.visitCheckOut(
                                    userVisitsResponse[index]!!.visitId!!
                                )
                            }
                        }
                    }
                )
            }
        }
    }
    // Runs after the section above, so its rows follow the cards. A page append that is loading
    // adds 8 more shimmer rows at the bottom.
    when (userVisitsResponse.loadState.append) {
        is LoadState.Loading -> {
            // These shimmers come after any loaded cards, so existing bookings stay visible while
            // the next page loads.
            items(8) {
                ShowBookingsShimmer()
            }
        }

        is LoadState.Error -> {
            item {
                // A failed page append shows a compact card without an icon. Its retry calls
                // LazyPagingItems.retry, which tries the failed load again.
                UtilCards.ErrorCard(
                    message = R.string.failed_to_load_more,
                    retryButtonText = R.string.retry,
                    showIcon = false,
                    onRetry = userVisitsResponse::retry
                )
            }
        }

        else -> {
            // Adds cards here only while a refresh is loading and more than 10 items are held. For
            // example, with 12 items during a pull-to-refresh, the 8 shimmer rows from the first
            // section are followed by these 12 cards.
            if (userVisitsResponse.loadState.refresh is LoadState.Loading && userVisitsResponse.itemCount > 10) {
                items(
                    count = userVisitsResponse.itemCount,
                    key = userVisitsResponse.itemKey(),
                    contentType = userVisitsResponse.itemContentType(),
                ) { index ->
                    VisitPersonalCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                onClick = remember(onBookingClicked, userVisitsResponse, index) {
                                    { onBookingClicked(userVisitsResponse[index]!!) }
                                }
                            ),
                        isFromQuery = isFromQuery,
                        userVisit = userVisitsResponse[index]!!,
                        onCancelVisitClicked = onCancelVisitClicked,
                        onCheckInOutClicked = remember(navController, userVisitsResponse, index, viewModel) {
                            { type ->
                                when (type) {
                                    // Builds the same check-in destination as the first card list,
                                    // with the same "N/A" fallbacks and isCorporateVisit set to
                                    // false.
                                    VisitCheckInOutType.CheckIn -> {
                                        navController.navigate(
                                            ManualCheckInNav(
                                                spaceName = userVisitsResponse[index]!!.spaceDetails?.spaceName
                                                    ?: "N/A",
                                                spaceAddress = userVisitsResponse[index]!!.spaceDetails?.address
                                                    ?: "N/A",
                                                bookingId = userVisitsResponse[index]!!.visitId!!,
                                                spaceId = userVisitsResponse[index]!!.spaceDetails!!.spaceId.toString(),
                                                visitTime = userVisitsResponse[index]!!.meetingRoomInfo?.startTime
                                                    ?: userVisitsResponse[index]!!.visitTime
                                                    ?: "N/A",
                                                personalVisitType = userVisitsResponse[index]!!.visitType,
                                                isCorporateVisit = false,
                                            )
                                        )
                                    }

                                    // Same check-out call as in the first card list, using the
                                    // visit id of the tapped row.
                                    VisitCheckInOutType.CheckOut -> viewModel.visitCheckOut(
                                        userVisitsResponse[index]!!.visitId!!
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
