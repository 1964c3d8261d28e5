/*
 * Renders the edit-profile destination by pairing EditProfileScreen with a Koin-supplied view
 * model and the host's navigation controller, which the screen uses to move on or back.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.profile.profile.edit.EditProfileScreen
import com.solnerio.android.ui.screens.profile.profile.edit.EditProfileViewModel
import org.koin.compose.viewmodel.koinViewModel

class EditProfileRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Koin resolves this against the current view model store owner, so recompositions get the
        // same instance.
        val editProfileViewModel: EditProfileViewModel = koinViewModel()
        EditProfileScreen(
            navController = navController,
            viewModel = editProfileViewModel
        )
    }
}
