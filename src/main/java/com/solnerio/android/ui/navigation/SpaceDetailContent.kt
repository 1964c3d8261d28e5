/*
 * Composes the space detail destination: the typed SpaceDetail route is rebuilt from the back
 * stack entry, a SpaceDetailViewModel is resolved through Koin, and both go to SpaceDetailScreen
 * with the navController and shared AppNavigationViewModel.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.solnerio.android.ui.navigation.pojo.SpaceDetail
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.space.detail.SpaceDetailScreen
import com.solnerio.android.ui.screens.space.detail.SpaceDetailViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class SpaceDetailContent(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // toRoute decodes the entry's arguments into a SpaceDetail instance, so this entry must
        // belong to a destination registered with the SpaceDetail route type.
        val spaceDetail = backStackEntry.toRoute<SpaceDetail>()
        val spaceDetailViewModel = koinViewModel<SpaceDetailViewModel>()
        SpaceDetailScreen(
            navController = navController,
            data = spaceDetail,
            viewModel = spaceDetailViewModel,
            appNavigationViewModel = viewModel
        )
    }

}
