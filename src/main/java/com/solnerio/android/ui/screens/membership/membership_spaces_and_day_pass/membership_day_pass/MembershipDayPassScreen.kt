/*
 * Shows a two-column grid of day-pass slots for a space and lets the user book the selected slot
 * as a visit. The public screen sets the top bar and requests slots when it is created, then hands
 * off to the content composable. That composable observes the view model's slot flow and three
 * check-in flows. The grid shows shimmer, slot cards, an empty section or a retry error depending
 * on the slot result. A button overlaid at the bottom posts one of three check-in requests, chosen
 * by visit type and membership type, and on success navigates to the confirmation route or on
 * error shows a toast.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.membership_day_pass

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.ButtonWithLoader
import com.solnerio.android.ui.components.RemoteSlotDateCard
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.navigation.pojo.MembershipDayPassData
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.ConfirmationData
import com.solnerio.android.ui.utils.enums.ConfirmationScreenType
import com.solnerio.android.ui.utils.enums.MembershipType
import com.solnerio.android.ui.utils.enums.VisitCorporatePersonalType
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.remote.Result
import com.solnerio.data.util.JsonSerializer
import com.solnerio.data.util.Status

/**
 * Entry composable: runs the one-time setup on the create event and leaves all rendering to
 * MembershipDayPassScreenContent.
 */
@Composable
fun MembershipDayPassScreen(
    navController: NavController,
    viewModel: MembershipDayPassViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    data: MembershipDayPassData
) {
    // Tied to the create event rather than to composition, so recompositions caused by flow
    // updates do not repeat the top-bar write or the slot request.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        // The arguments are positional, so their order must match the parameters of
        // writeTopBarData.
        appNavigationViewModel.writeTopBarData(
            "MultiLocation Visits",
            false,
            true,
            false,
            "MembershipDayPass"
        )
        // First slot fetch; the error item's retry makes this same call with the same data.
        viewModel.getDayPassSlots(
            isRtiAvailable = data.isRtiAvailable,
            spaceId = data.spaceId
        )
    }

    MembershipDayPassScreenContent(
        navController = navController,
        viewModel = viewModel,
        appNavigationViewModel = appNavigationViewModel,
        data = data
    )
}

@Composable
private fun MembershipDayPassScreenContent(
    navController: NavController,
    viewModel: MembershipDayPassViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    data: MembershipDayPassData
) {
    // Observe Flow values
    val postBundleMembershipCheckInResult = viewModel.postBundleMembershipCheckInFlow.collectAsStateWithLifecycle(null).value
    // All three check-in flows are collected so the button reflects whichever request path was
    // used. The initial null means no request has been made yet, so the caption is create_visit
    // and no loader shows.
    val postBrandMembershipCheckInResult = viewModel.postBrandMembershipCheckInFlow.collectAsStateWithLifecycle(null).value
    val postCorporateMLCheckInResult = viewModel.postCorporateMLCheckInFlow.collectAsStateWithLifecycle(null).value
    // Before the first emission this is null, which falls to the empty else branch, so the grid
    // holds only the bottom spacer.
    val dayPassSlotsResult = viewModel.dayPassSlotsFlow.collectAsStateWithLifecycle(null).value

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Two fixed columns; items meant to fill the full width use GridItemSpan(2) to cover both.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(MaterialTheme.space.space16),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
            when (dayPassSlotsResult) {
                is Result.Success -> {
                    // A null body and an empty slot list both lead to the no-slots section.
                    val slots = dayPassSlotsResult.body?.slots
                    if (!slots.isNullOrEmpty()) {
                        // Each card reads the current selection to compare with its own day, and
                        // reports taps through selectedSlotChanged. That same selection also
                        // enables the button below.
                        items(slots) { slot ->
                            RemoteSlotDateCard(
                                modifier = Modifier.fillMaxWidth(),
                                onSlotSelected = viewModel::selectedSlotChanged,
                                day = slot,
                                selectedSlot = viewModel.selectedSlot.collectAsStateWithLifecycle().value
                            )
                        }

                    } else {
                        // Spans both columns so the empty-state content is not squeezed into one
                        // cell.
                        item(
                            span = { GridItemSpan(2) },
                            content = MembershipDayPassScreenSingletons.noSlotsSection
                        )
                    }
                }

                is Result.Error -> {
                    item(
                        span = { GridItemSpan(2) }
                    ) {
                        // The 200dp top padding lowers the error within the grid. Its retry lambda
                        // re-requests slots with the screen's data.
                        ShowHorizontalError(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 200.dp)
                        ) {
                            viewModel.getDayPassSlots(
                                isRtiAvailable = data.isRtiAvailable,
                                spaceId = data.spaceId
                            )
                        }
                    }
                }

                is Result.Loading -> {
                    // Ten placeholders fill five rows of two cells while slots load.
                    items(10, itemContent = MembershipDayPassScreenSingletons.slotShimmer)
                }

                else -> {}
            }

            // Appended in every slot state, always as the last grid item. The button is drawn over
            // the grid in the same Box.
            item(
                span = { GridItemSpan(2) },
                content = MembershipDayPassScreenSingletons.bottomSpacer
            )
        }
        // Declared after the grid, so the Box draws it on top, aligned to the bottom edge.
        ButtonWithLoader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                    bottom = MaterialTheme.space.space24
                )
                .align(Alignment.BottomCenter),
            enabled = viewModel.selectedSlot.collectAsStateWithLifecycle().value != null,
            caption = if (postBundleMembershipCheckInResult is Result.Error ||
                postBrandMembershipCheckInResult is Result.Error || postCorporateMLCheckInResult is Result.Error
            ) R.string.retry else R.string.create_visit,
            isLoading = (postBundleMembershipCheckInResult is Result.Loading ||
                    postBrandMembershipCheckInResult is Result.Loading || postCorporateMLCheckInResult is Result.Loading)
        ) {
            // Corporate visits always use the corporate request whatever the membership type.
            // Otherwise the choice is between Bundle and brand.
            if (data.visitCorporatePersonalType == VisitCorporatePersonalType.Corporate) {
                // The result arrives through the trailing callback; its Loading state is ignored
                // there and only shows through the flows above.
                viewModel.postCorporateMLCheckInRequest(
                    membershipId = data.membershipId,
                    spaceId = data.spaceId,
                    openingTime = data.openingTime,
                    appNavigationViewModel
                ) {
                    // Only Error and Success act. Any other result, such as Loading, does nothing
                    // here.
                    when (it) {
                        is Result.Error -> {
                            // Shows the server's error message; the caption switches to retry
                            // through the collected flow.
                            Helper.showToast(it.errorResponse.error.message)
                        }

                        is Result.Success -> {
                            // The route's segments are a status ordinal, a screen-type ordinal,
                            // the message, and a JSON ConfirmationData with null and an empty map.
                            // Reordering either enum changes the numbers sent. Uri.encode keeps
                            // slashes in the space name from adding segments. The !! depends on
                            // the button being enabled only while a slot is selected.
                            navController.navigate(
                                "PaymentConfirmationScreen/${Status.Success.ordinal}/${ConfirmationScreenType.DayPass.ordinal}" +
                                        "/Booking for ${Uri.encode(data.spaceName)} has been \nscheduled for ${viewModel.selectedSlot.value!!.date}" +
                                        "/${JsonSerializer.encodeValueIntoJson(ConfirmationData(null, linkedMapOf()))}"
                            )
                        }

                        else -> {

                        }
                    }
                }
            } else {
                // Among non-corporate visits, only Bundle uses the bundle endpoint; every other
                // membership type goes to the brand request.
                if (data.membershipType == MembershipType.Bundle) {
                    viewModel.postBundleMembershipCheckIn(
                        membershipId = data.membershipId,
                        spaceId = data.spaceId,
                        openingTime = data.openingTime,
                        appNavigationViewModel
                    ) {
                        // Handles the bundle result the same way as the corporate one; only the
                        // success message differs.
                        when (it) {
                            is Result.Error -> {
                                Helper.showToast(it.errorResponse.error.message)
                            }

                            is Result.Success -> {
                                // Uses the same route shape as the corporate path, but with a
                                // congratulations message instead of the scheduled slot date.
                                navController.navigate(
                                    "PaymentConfirmationScreen/${Status.Success.ordinal}/${ConfirmationScreenType.DayPass.ordinal}" +
                                            "/Congratulations! Your Day Pass booking with \n ${Uri.encode(data.spaceName)} was successful.\nHave a productive day!" +
                                            "/${JsonSerializer.encodeValueIntoJson(ConfirmationData(null, linkedMapOf()))}"
                                )
                            }

                            else -> {

                            }
                        }
                    }
                } else {
                    // Brand check-in, reached for any membership type other than Bundle on a
                    // non-corporate visit.
                    viewModel.postBrandMembershipCheckIn(
                        membershipId = data.membershipId,
                        spaceId = data.spaceId,
                        openingTime = data.openingTime,
                        appNavigationViewModel
                    ) {
                        when (it) {
                            is Result.Error -> {
                                Helper.showToast(it.errorResponse.error.message)
                            }

                            is Result.Success -> {
                                // Identical to the bundle success route, so both personal paths
                                // lead to the same confirmation text.
                                navController.navigate(
                                    "PaymentConfirmationScreen/${Status.Success.ordinal}/${ConfirmationScreenType.DayPass.ordinal}" +
                                            "/Congratulations! Your Day Pass booking with \n ${Uri.encode(data.spaceName)} was successful.\nHave a productive day!" +
                                            "/${JsonSerializer.encodeValueIntoJson(ConfirmationData(null, linkedMapOf()))}"
                                )
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }
}
