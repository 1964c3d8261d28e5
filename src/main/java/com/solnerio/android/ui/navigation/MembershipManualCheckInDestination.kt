package com.solnerio.android.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.solnerio.android.ui.screens.membership.membership_manual_check_in.MembershipManualCheckInScreen
import com.solnerio.android.ui.screens.membership.membership_manual_check_in.MembershipManualCheckInViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.MembershipManualCheckInDestination(
    navController: NavHostController,
    viewModel: AppNavigationViewModel
) {
    composable<MembershipManualCheckIn> { backStackEntry ->
        val manualCheckInViewModel = koinViewModel<MembershipManualCheckInViewModel>()
        // Each value is read by string key and force-unwrapped. A missing or non-string argument
        // throws, so all four must be supplied as strings.
        val spaceName = backStackEntry.arguments?.getString("spaceName")!!
        val spaceAddress = backStackEntry.arguments?.getString("spaceAddress")!!
        val membershipId = backStackEntry.arguments?.getString("membershipId")!!
        // isCorporate stays a String, not a Boolean; the screen receives the raw text.
        val isCorporate = backStackEntry.arguments?.getString("isCorporate")!!
        MembershipManualCheckInScreen(
            navController,
            spaceName,
            spaceAddress,
            membershipId,
            manualCheckInViewModel,
            viewModel,
            isCorporate
        )
    }
}
