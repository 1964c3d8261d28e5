/*
 * Shows MrCrSummaryScreen for a back stack entry. It decodes the entry's type-safe route into
 * MrCrSummaryNav and resolves the view model through Koin. It then passes both to the screen with
 * the shared controller and the navigation view model.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.solnerio.android.ui.navigation.pojo.MrCrSummaryNav
import com.solnerio.android.ui.screens.mr_cr.mrcr.summary.MrCrSummaryScreen
import com.solnerio.android.ui.screens.mr_cr.mrcr.summary.MrCrSummaryViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

class MrCrSummaryComposable(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry) {
        // Decoding reads the entry's arguments, so this entry must come from a destination
        // declared with MrCrSummaryNav as its route type.
        val nav = it.toRoute<MrCrSummaryNav>()
        val model = koinViewModel<MrCrSummaryViewModel>()
        MrCrSummaryScreen(nav, navController, model, viewModel)
    }
}
