/*
 * Shows the custom membership screen, passing it a view model from Koin together with the stored
 * NavHostController and the shared AppNavigationViewModel.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.membership.all_india_custom.CustomMembershipScreen
import com.solnerio.android.ui.screens.membership.all_india_custom.CustomMembershipViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class CustomMembershipDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    /**
     * The back stack entry parameter is never read, so this screen gets no route arguments.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {

        // koinViewModel resolves the instance against the current ViewModelStoreOwner, so
        // recompositions reuse it.
        val model = koinViewModel<CustomMembershipViewModel>()

        CustomMembershipScreen(navController, model, viewModel)
    }
}
