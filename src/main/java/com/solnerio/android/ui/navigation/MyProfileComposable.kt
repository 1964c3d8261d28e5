/*
 * Renders the my profile destination. Unlike the other destination classes here, it takes only a
 * navigation controller and passes MyProfileScreen that controller plus a MyProfileViewModel
 * resolved from Koin.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.profile.profile.user_profile.MyProfileScreen
import com.solnerio.android.ui.screens.profile.profile.user_profile.MyProfileViewModel
import org.koin.androidx.compose.koinViewModel

class MyProfileComposable(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        // Reused across recompositions because Koin resolves it against the current
        // ViewModelStoreOwner.
        val myProfileViewModel: MyProfileViewModel = koinViewModel()
        MyProfileScreen(
            navController = navController,
            viewModel = myProfileViewModel,
        )
    }
}
