/*
 * Renders the membership day pass destination. It decodes the back stack entry's arguments into
 * MembershipDayPassData, then passes that data, a Koin-provided MembershipDayPassViewModel, the
 * navigation controller and the shared app navigation view model to MembershipDayPassScreen.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.solnerio.android.ui.navigation.pojo.MembershipDayPassData
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.membership_day_pass.MembershipDayPassScreen
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.membership_day_pass.MembershipDayPassViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.androidx.compose.koinViewModel

class MembershipDayPassComposable(private val navController: NavHostController, private val viewModel: AppNavigationViewModel) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Resolved through the current ViewModelStoreOwner, so the same instance survives
        // recomposition of this destination.
        val membershipDayPassViewModel: MembershipDayPassViewModel = koinViewModel()
        MembershipDayPassScreen(
            navController = navController,
            viewModel = membershipDayPassViewModel,
            appNavigationViewModel = viewModel,
            data = backStackEntry.toRoute<MembershipDayPassData>(),
        )
    }
}
