/*
 * Shows the personal membership detail screen from a back stack entry, reading the required
 * membershipId and membershipType arguments. It passes them, with a Koin-supplied view model and
 * the shared AppNavigationViewModel, to PersonalMembershipDetailScreen.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.solnerio.android.ui.screens.membership.membership_details.personal_fixed.PersonalMembershipDetailScreen
import com.solnerio.android.ui.screens.membership.membership_details.personal_fixed.PersonalMembershipDetailViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Unlike the other destinations here, it holds no NavHostController, so the screen receives none.
 */
internal class PersonalMembershipDetailDestination(
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {

        // The !! throws NullPointerException during composition if either argument is absent.
        val membershipId = backStackEntry.arguments?.getString("membershipId")!!
        val membershipType = backStackEntry.arguments?.getString("membershipType")!!

        val model = koinViewModel<PersonalMembershipDetailViewModel>()

        PersonalMembershipDetailScreen(membershipId, membershipType, model, viewModel)
    }
}
