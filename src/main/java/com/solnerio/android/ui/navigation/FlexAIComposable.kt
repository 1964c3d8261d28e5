/*
 * Builds the flex AI screen for a space from a back stack entry. The space identifier comes from
 * the entry's arguments and the view model comes from Koin. Both go to the screen with the shared
 * controller and the navigation view model.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.space.flex_ai.FlexAIScreen
import com.solnerio.android.ui.screens.space.flex_ai.FlexAIViewModel
import org.koin.compose.viewmodel.koinViewModel

class FlexAIComposable(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Throws NullPointerException when spaceId is absent.
        val spaceId = backStackEntry.arguments?.getString("spaceId")!!
        val model = koinViewModel<FlexAIViewModel>()
        FlexAIScreen(spaceId, navController, model, viewModel)
    }
}
