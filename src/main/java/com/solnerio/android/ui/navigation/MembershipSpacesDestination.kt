/*
 * Shows the membership spaces screen by decoding the route's arguments into a MembershipSpaceData
 * object. It passes that object, a Koin-supplied view model, the stored NavHostController and the
 * shared AppNavigationViewModel to MembershipSpacesScreen.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceData
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space.MembershipSpacesScreen
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space.MembershipSpacesViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class MembershipSpacesDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {

        // toRoute rebuilds the typed route from the entry's arguments, so this only works when the
        // destination was registered with MembershipSpaceData as its route type.
        val data = backStackEntry.toRoute<MembershipSpaceData>()

        val model = koinViewModel<MembershipSpacesViewModel>()

        MembershipSpacesScreen(data, navController, model, viewModel)
    }
}
