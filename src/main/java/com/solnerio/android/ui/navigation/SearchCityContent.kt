/*
 * Composes the city search destination by passing a Koin-resolved SearchCityViewModel together
 * with the navController and shared AppNavigationViewModel, both held from construction, to
 * SearchCityScreen.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.home.location.SearchCityScreen
import com.solnerio.android.ui.screens.home.location.SearchCityViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class SearchCityContent(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // A new back stack entry for this destination gets its own SearchCityViewModel, so state
        // does not carry over from an earlier visit that was popped.
        val searchCityViewModel = koinViewModel<SearchCityViewModel>()
        SearchCityScreen(
            navController = navController,
            viewModel = searchCityViewModel,
            appNavigationViewModel = viewModel
        )
    }

}
