/*
 * Renders the full-width booking button for a meeting room and chooses its action from the
 * membership and the selected pass. With a membership id, it posts a corporate slot request.
 * Otherwise, a pass that accepts payment posts the meeting room request. Any other pass shows the
 * dialog and navigates to HomeScreen after 2.5 seconds. The caption and loader follow the request
 * Result, and the button stays disabled until both ends of the selected duration differ from -1.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.ButtonWithLoader
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.pojo.request_model.MrCrRequestDTO
import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AnimatedVisibilityScope.MrCrPaymentButton(
    membershipId: String?,
    mrCrMeetingRoom: Result<MrCrRequestDTO>?,
    selectedPass: MrCrSlotDTO?,
    viewModel: MrCrRequirementViewModel,
    spaceId: String,
    navController: NavController,
    appNavigationViewModel: AppNavigationViewModel,
    coroutineScope: CoroutineScope,
) {

    // onClick is remembered against its inputs, so recomposition reuses the same handler until one
    // of those keys changes.
    ButtonWithLoader(
        modifier = Modifier.fillMaxWidth(),
        caption = when {
            // The caption checks run in order, so a membership takes priority over an error: a
            // failed corporate request still reads proceed rather than retry.
            membershipId != null -> R.string.proceed
            mrCrMeetingRoom is Result.Error -> R.string.retry
            // A null pass fails this check and falls through to proceed_to_pay.
            selectedPass?.isPaymentAccepted == false -> R.string.submit_request
            else -> R.string.proceed_to_pay
        },
        enabled = with(viewModel.selectedDurationItem.value) { first != -1 && last != -1 },
        isLoading = mrCrMeetingRoom is Result.Loading,
        onClick = remember(
            membershipId,
            viewModel,
            spaceId,
            navController,
            selectedPass,
            appNavigationViewModel,
            coroutineScope
        ) {
            {
                if (membershipId != null) {
                    viewModel.postCorporateMrCrSlotRequest(
                        spaceId = spaceId,
                        membershipId = membershipId,
                        getResult = NavigateOnRequestSuccess(navController, membershipId, viewModel)
                    )
                } else {
                    // A null pass counts here as not accepting payment and takes the dialog path.
                    if (selectedPass?.isPaymentAccepted == true)
                        viewModel.postMrCrMeetingRoom(
                            spaceId,
                            appNavigationViewModel,
                            NavigateOnRequestSuccessWithoutMembership(
                                navController,
                                viewModel
                            )
                        )
                    else {
                        // No payment needed: show the request dialog, then return home after a short pause
                        viewModel.isShowDialog(true)
                        coroutineScope.launch {
                            delay(2500)
                            navController.navigate("HomeScreen")
                        }
                    }
                }
            }
        },
    )
}
