/*
 * Renders MrCrRequirementScreen from a type-safe route. The entry is decoded into
 * MrCrRequirementData and a view model is resolved through Koin. Both are then passed to the
 * screen with the shared controller and the navigation view model.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.solnerio.android.ui.navigation.pojo.MrCrRequirementData
import com.solnerio.android.ui.screens.mr_cr.mrcr.MrCrRequirementScreen
import com.solnerio.android.ui.screens.mr_cr.mrcr.MrCrRequirementViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

class MrCrRequirementComposable(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry) {
        // toRoute rebuilds the data object from the entry's arguments, so the destination must be
        // registered with this route type.
        val data = it.toRoute<MrCrRequirementData>()
        val model = koinViewModel<MrCrRequirementViewModel>()
        MrCrRequirementScreen(navController, model, viewModel, data)
    }
}
