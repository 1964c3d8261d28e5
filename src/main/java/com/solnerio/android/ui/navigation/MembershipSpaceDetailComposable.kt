/*
 * Renders the membership space detail destination. The route arguments are decoded into
 * MembershipSpaceDetailData before the view model is resolved, and both go to
 * MembershipSpaceDetailScreen together with the navigation controller and the shared app
 * navigation view model held by this class.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceDetailData
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space.MembershipSpaceDetailScreen
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space.MembershipSpaceDetailViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.androidx.compose.koinViewModel

class MembershipSpaceDetailComposable(private val navController: NavHostController, private val viewModel: AppNavigationViewModel) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // This holds the decoded MembershipSpaceDetailData route, not a back stack entry, and
        // decoding requires the entry to have been navigated to with that route type.
        val stackEntry = backStackEntry.toRoute<MembershipSpaceDetailData>()

        val spaceDetailViewModel: MembershipSpaceDetailViewModel = koinViewModel()

        MembershipSpaceDetailScreen(
            data = stackEntry,
            navController = navController,
            viewModel = spaceDetailViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
