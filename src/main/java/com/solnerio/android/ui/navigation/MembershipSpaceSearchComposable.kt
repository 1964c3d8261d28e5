/*
 * Renders the membership space search destination. It decodes the back stack entry into
 * MembershipSpaceSearchData and hands that data, a Koin-resolved MembershipSpaceSearchViewModel,
 * the navigation controller and the shared app navigation view model to
 * MembershipSpaceSearchScreen.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceSearchData
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space.MembershipSpaceSearchScreen
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space.MembershipSpaceSearchViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.androidx.compose.koinViewModel

class MembershipSpaceSearchComposable(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Holds the route object rebuilt from the entry's arguments rather than the entry itself,
        // and the entry must carry a MembershipSpaceSearchData route.
        val stackEntry = backStackEntry.toRoute<MembershipSpaceSearchData>()

        // Scoped to the current ViewModelStoreOwner, so recompositions reuse one instance.
        val membershipSpaceSearchViewModel: MembershipSpaceSearchViewModel = koinViewModel()

        MembershipSpaceSearchScreen(
            navController = navController,
            data = stackEntry,
            viewModel = membershipSpaceSearchViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
