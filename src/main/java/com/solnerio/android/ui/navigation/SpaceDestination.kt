/*
 * Renders the space list screen. It decodes a typed Spaces route from the back stack entry and
 * passes it with a Koin-scoped SpaceViewModel, the shared AppNavigationViewModel and the
 * controller.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.space.list.SpaceScreen
import com.solnerio.android.ui.screens.space.list.SpaceViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class SpaceDestination(
    private val viewModel: AppNavigationViewModel,
    private  val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry
    ){
        val model = koinViewModel<SpaceViewModel>()

        // The call is positional, in the order screen model, shared model, controller and Spaces
        // route. toRoute needs this destination registered with the Spaces type.
        SpaceScreen(model, viewModel, navController, backStackEntry.toRoute<Spaces>())

    }
}
