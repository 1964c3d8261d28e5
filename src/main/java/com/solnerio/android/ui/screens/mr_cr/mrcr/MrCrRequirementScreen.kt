package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.MrCrRequirementData
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import java.time.LocalDate

@Composable
fun MrCrRequirementScreen(
    navController: NavController,
    viewModel: MrCrRequirementViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    data: MrCrRequirementData,
) {
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_CREATE
    ) {
        // Set on create only, so a date picked later is not overwritten when the screen resumes.
        if (!data.isRtiAvailable) viewModel.expectedCheckInDate.value = LocalDate.now().plusDays(1)
    }

    // Runs on every resume, so passes are fetched again each time the screen returns.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_RESUME
    ) {
        if (data.isRtiAvailable) {
            // A check-in date in the future is reset to today
            if (LocalDate.now().isBefore(viewModel.expectedCheckInDate.value))
                viewModel.expectedCheckInDate.value = LocalDate.now()

            viewModel.getPasses(
                data.spaceId,
            ) {
                // Select the pass matching the requested one, otherwise fall back to the first pass
                for (pass in it) {
                    if (pass.passId == data.passId) {
                        viewModel.onMrCrSelected(pass)
                        break
                    }
                }

                // Runs only while no pass is selected, so a selection that already exists is kept,
                // and an empty list leaves nothing selected.
                if (viewModel.selectedMrCrPass.value == null) {
                    val firstItem = it.firstOrNull()
                    firstItem?.let { pass -> viewModel.onMrCrSelected(pass) }
                }

                // Slots are requested inside the callback, after a pass has been chosen.
                viewModel.getSlots(data.spaceId)
            }
        }

        appNavigationViewModel.writeTopBarData(
            "Meeting Room",
            false,
            true,
            false,
            "MrCrRequirement"
        )
    }

    if (data.isRtiAvailable) {
        MrCrPaymentScreen(navController, viewModel, data.spaceId, data.membershipId, appNavigationViewModel)
    } else {
        MrCrRequestRequirementContent(navController, viewModel, data.spaceId, data.passId, data.membershipId)
    }
}
