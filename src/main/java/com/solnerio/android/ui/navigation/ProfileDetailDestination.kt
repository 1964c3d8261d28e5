/*
 * Renders the eKYC profile detail screen. It decodes the typed EKycUserDetailNav route from the
 * back stack entry and passes it along with a Koin-scoped ProfileDetailViewModel, the shared
 * AppNavigationViewModel and the controller.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.solnerio.android.ui.navigation.pojo.EKycUserDetailNav
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.profile_detils.ProfileDetailScreen
import com.solnerio.android.ui.screens.profile.e_kyc.profile_detils.ProfileDetailViewModel
import org.koin.compose.viewmodel.koinViewModel

/** ===== USER_DETAIL ===== */
internal class ProfileDetailDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val model = koinViewModel<ProfileDetailViewModel>()
        // toRoute rebuilds EKycUserDetailNav from the entry's arguments, so this destination must
        // be registered with that route type or decoding fails during composition.
        ProfileDetailScreen(navController, model, viewModel, backStackEntry.toRoute<EKycUserDetailNav>())
    }
}
