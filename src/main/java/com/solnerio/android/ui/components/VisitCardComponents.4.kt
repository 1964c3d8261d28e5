package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.solnerio.android.R
import com.solnerio.android.ui.navigation.pojo.ManualCheckInNav
import com.solnerio.android.ui.screens.visit.list.BookingViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.VisitCheckInOutType
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse

// Corporate visit section for a lazy list. It lays out loading, error, empty,
// and paged rows, and wires check-in and check-out actions for each visit.
fun LazyListScope.visitsSectionCorporate(
    navController: NavController,
    viewModel: BookingViewModel?,
    isFromQuery: Boolean,
    corporatePagingData: LazyPagingItems<CorporateVisitResponse>,
    onBookingClicked: (CorporateVisitResponse) -> Unit,
    onCancelVisitClicked: (CorporateVisitResponse) -> Unit,
    onRetryClicked: () -> Unit
) {
    // The refresh state decides what the section shows. Loading gives placeholders, Error gives a
    // retry panel, and any other state (NotLoading) gives the loaded rows. The append state below
    // only adds content after these.
    when (corporatePagingData.loadState.refresh) {
        is LoadState.Loading -> {
            // A fixed count of four placeholder cards stands in while the first page loads,
            // whatever the page size.
            items(count = 4) {
                VisitCardShimmer()
            }
        }

        is LoadState.Error -> {
            // The error panel is a single list item. The caller's onRetryClicked is passed
            // straight through, so retrying is up to the caller.
            item {
                ShowErrorSection(
                    modifier = Modifier.padding(
                        top = MaterialTheme.space.space159
                    ),
                    icHeight = MaterialTheme.space.space100,
                    messageRes = R.string.data_not_found_label,
                    onRetryClicked = onRetryClicked
                )
            }
        }

        else -> {
            // Refresh has finished here, so a count below 1 means the result was empty.
            if (corporatePagingData.itemCount < 1) {
                item {
                }
            } else {
                // There is one slot per loaded item. contentType comes from the paging items, so
                // the lazy list can reuse compositions between slots of the same type.
                items(
                    count = corporatePagingData.itemCount,
                    key = corporatePagingData.itemKey {
                        // Each row is keyed by the hash of visitId. In Kotlin a null visitId
                        // hashes to 0.
                        it.visitId.hashCode()
                    },
                    contentType = corporatePagingData.itemContentType()
                ) { index ->
                    if (viewModel != null) {
                        // This is reached only when viewModel is non-null. Without one, each slot
                        // is keyed but draws nothing. visitType 1 gets CorporateMrCrVisitCard, and
                        // every other value gets CorporateVisitCard.
                        when (corporatePagingData[index]!!.visitType) {
                            1 -> {
                                CorporateMrCrVisitCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // The item is read again at click time by index rather
                                            // than captured when the row is composed.
                                            onBookingClicked(corporatePagingData[index]!!)
                                        },
                                    response = corporatePagingData[index]!!,
                                    isFromQuery = isFromQuery,
                                    onCancelVisitClicked = onCancelVisitClicked,
                                    onCheckInOutClicked = {
                                        when (it) {
                                            // Check-in does not call the view model. It navigates
                                            // to manual check-in and passes the visit's details as
                                            // route arguments.
                                            VisitCheckInOutType.CheckIn -> {
                                                // Each missing text field becomes "N/A". bookingTime
                                                // prefers the meeting room start time, then
                                                // visitTime, then "N/A". For example, a null
                                                // meetingRoomDetails with a visitTime present passes
                                                // visitTime. isFromCorporateFlow is always true from
                                                // this section.
                                                navController.navigate(
                                                    ManualCheckInNav(
                                                        hubName = corporatePagingData[index]!!.spaceDetails?.spaceName
                                                            ?: "N/A",
                                                        selectedHubAddress = corporatePagingData[index]!!.spaceDetails?.address
                                                            ?: "N/A",
                                                        bookingId = corporatePagingData[index]!!.visitId
                                                            ?: "N/A",
                                                        visitType = corporatePagingData[index]!!.visitType,
                                                        spaceId = corporatePagingData[index]!!.spaceDetails?.spaceId
                                                            ?: "N/A",
                                                        bookingTime = corporatePagingData[index]!!.meetingRoomDetails?.startTime
                                                            ?: corporatePagingData[index]!!.visitTime
                                                            ?: "N/A",
                                                        isFromCorporateFlow = true
                                                    )
                                                )
                                            }

                                            // Check-out stays on this screen and is handled by the
                                            // view model.
                                            VisitCheckInOutType.CheckOut -> {
                                                // Check-out needs a real visitId, so a null id
                                                // throws here. Check-in substitutes "N/A" instead.
                                                viewModel.corporateVisitCheckOut(
                                                    corporatePagingData[index]!!.visitId!!
                                                )
                                            }
                                        }
                                    },
                                )
                            }

                            else -> {
                                // This card takes the same click, cancel, check-in and check-out
                                // wiring as the visitType 1 card. Only the card composable
                                // differs.
                                CorporateVisitCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            onBookingClicked(corporatePagingData[index]!!)
                                        },
                                    response = corporatePagingData[index]!!,
                                    isFromQuery = isFromQuery,
                                    onCancelVisitClicked = onCancelVisitClicked,
                                    onCheckInOutClicked = {
                                        when (it) {
                                            // Check-in here builds the same ManualCheckInNav
                                            // arguments as the visitType 1 branch, with the same
                                            // "N/A" fallbacks.
                                            VisitCheckInOutType.CheckIn -> {
                                                navController.navigate(
                                                    ManualCheckInNav(
                                                        hubName = corporatePagingData[index]!!.spaceDetails?.spaceName
                                                            ?: "N/A",
                                                        selectedHubAddress = corporatePagingData[index]!!.spaceDetails?.address
                                                            ?: "N/A",
                                                        bookingId = corporatePagingData[index]!!.visitId
                                                            ?: "N/A",
                                                        visitType = corporatePagingData[index]!!.visitType,
                                                        spaceId = corporatePagingData[index]!!.spaceDetails?.spaceId
                                                            ?: "N/A",
                                                        bookingTime = corporatePagingData[index]!!.meetingRoomDetails?.startTime
                                                            ?: corporatePagingData[index]!!.visitTime
                                                            ?: "N/A",
                                                        isFromCorporateFlow = true
                                                    )
                                                )
                                            }

                                            // Check-out here also requires a non-null visitId.
                                            VisitCheckInOutType.CheckOut -> {
                                                viewModel.corporateVisitCheckOut(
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

    // The append state controls what follows the rows while later pages load.
    when (corporatePagingData.loadState.append) {
        is LoadState.Loading -> {
            // Four placeholder cards show below the loaded rows while the next page is fetched.
            items(count = 4) {
                VisitCardShimmer()
            }
        }

        else -> {
            if (corporatePagingData.itemCount > 10) {
                items(
                    count = corporatePagingData.itemCount,
                    key = corporatePagingData.itemKey {
                        it.visitId.hashCode()
                    },
                    contentType = corporatePagingData.itemContentType()
                ) { index ->
                    if (viewModel != null) {
                        // visitType 1 again selects CorporateMrCrVisitCard here, and every other
                        // value selects CorporateVisitCard.
                        when (corporatePagingData[index]!!.visitType) {
                            1 -> {
                                CorporateMrCrVisitCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            onBookingClicked(corporatePagingData[index]!!)
                                        },
                                    response = corporatePagingData[index]!!,
                                    isFromQuery = isFromQuery,
                                    onCancelVisitClicked = onCancelVisitClicked,
                                    onCheckInOutClicked = {
                                        when (it) {
                                            // Check-in here uses the same ManualCheckInNav
                                            // arguments and "N/A" fallbacks as the refresh rows.
                                            VisitCheckInOutType.CheckIn -> {
                                                navController.navigate(
                                                    ManualCheckInNav(
                                                        hubName = corporatePagingData[index]!!.spaceDetails?.spaceName
                                                            ?: "N/A",
                                                        selectedHubAddress = corporatePagingData[index]!!.spaceDetails?.address
                                                            ?: "N/A",
                                                        bookingId = corporatePagingData[index]!!.visitId
                                                            ?: "N/A",
                                                        visitType = corporatePagingData[index]!!.visitType,
                                                        spaceId = corporatePagingData[index]!!.spaceDetails?.spaceId
                                                            ?: "N/A",
                                                        bookingTime = corporatePagingData[index]!!.meetingRoomDetails?.startTime
                                                            ?: corporatePagingData[index]!!.visitTime
                                                            ?: "N/A",
                                                        isFromCorporateFlow = true
                                                    )
                                                )
                                            }

                                            // A null visitId throws on check-out here as well.
                                            VisitCheckInOutType.CheckOut -> {
                                                viewModel.corporateVisitCheckOut(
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
                                    response = corporatePagingData[index]!!,
                                    isFromQuery = isFromQuery,
                                    onCancelVisitClicked = onCancelVisitClicked,
                                    onCheckInOutClicked = {
                                        when (it) {
                                            VisitCheckInOutType.CheckIn -> {
                                                navController.navigate(
                                                    ManualCheckInNav(
                                                        hubName = corporatePagingData[index]!!.spaceDetails?.spaceName
                                                            ?: "N/A",
                                                        selectedHubAddress = corporatePagingData[index]!!.spaceDetails?.address
                                                            ?: "N/A",
                                                        bookingId = corporatePagingData[index]!!.visitId
                                                            ?: "N/A",
                                                        visitType = corporatePagingData[index]!!.visitType,
                                                        spaceId = corporatePagingData[index]!!.spaceDetails?.spaceId
                                                            ?: "N/A",
                                                        bookingTime = corporatePagingData[index]!!.meetingRoomDetails?.startTime
                                                            ?: corporatePagingData[index]!!.visitTime
                                                            ?: "N/A",
                                                        isFromCorporateFlow = true
                                                    )
                                                )
                                            }

                                            VisitCheckInOutType.CheckOut -> {
                                                viewModel.corporateVisitCheckOut(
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
