/*
 * Renders the search screen from a typed SearchData route, together with a Koin-scoped
 * SearchViewModel, the shared AppNavigationViewModel and the controller. Named arguments keep the
 * two view models from being swapped.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.solnerio.android.ui.navigation.pojo.SearchData
import com.solnerio.android.ui.screens.home.search_screen.SearchScreen
import com.solnerio.android.ui.screens.home.search_screen.SearchViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class SearchDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val model = koinViewModel<SearchViewModel>()
        // This is decoded from the entry's arguments on each recomposition, and the graph must
        // register this destination under SearchData for the decode to succeed.
        val data = backStackEntry.toRoute<SearchData>()
        SearchScreen(
            navController = navController,
            viewModel = model,
            appNavigationViewModel = viewModel,
            data = data
        )
    }
}
