/*
 * Adds the membership manual check-in screen through a string route with four path segments, each
 * read back from the entry's arguments and passed on with a Koin-resolved ViewModel.
 */
package com.solnerio.android.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.solnerio.android.ui.screens.membership.membership_manual_check_in.MembershipManualCheckInScreen
import com.solnerio.android.ui.screens.membership.membership_manual_check_in.MembershipManualCheckInViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

fun NavGraphBuilder.MembershipManualCheckInDestination(
    navController: NavHostController,
    viewModel: AppNavigationViewModel
) {
    // All four segments are required, so "ManualCheckInMembershipScreen/A/B/42/true" yields
    // spaceName "A", spaceAddress "B", membershipId "42" and isCorporate "true"; a value
    // containing a slash adds a segment and the route no longer matches.
    composable(
        route = "ManualCheckInMembershipScreen/{spaceName}/{spaceAddress}/{membershipId}/{isCorporate}",
        arguments = listOf(
            navArgument("spaceName") { type = NavType.StringType },
            navArgument("spaceAddress") { type = NavType.StringType },
            navArgument("membershipId") { type = NavType.StringType },
            navArgument("isCorporate") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val manualCheckInViewModel = koinViewModel<MembershipManualCheckInViewModel>()
        // The !! throws if a key is absent, but a matched route has already filled every required
        // path segment.
        val spaceName = backStackEntry.arguments?.getString("spaceName")!!
        val spaceAddress = backStackEntry.arguments?.getString("spaceAddress")!!
        val membershipId = backStackEntry.arguments?.getString("membershipId")!!
        // isCorporate stays a String and is passed last, after both ViewModels, to match the
        // screen's parameter order.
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
