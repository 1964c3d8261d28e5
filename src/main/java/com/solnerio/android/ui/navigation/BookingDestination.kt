/*
 * Renders the booking list screen without reading any route arguments. It always passes the nav
 * controller, a Koin-resolved BookingViewModel, the shared AppNavigationViewModel and a fixed
 * false to BookingScreen.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.visit.list.BookingScreen
import com.solnerio.android.ui.screens.visit.list.BookingViewModel
import org.koin.compose.viewmodel.koinViewModel

class BookingDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // koinViewModel resolves the view model against the current ViewModelStoreOwner, so
        // recomposition reuses the same BookingViewModel instead of building a new one.
        BookingScreen(
            navController,
            koinViewModel<BookingViewModel>(),
            viewModel,
            false
        )
    }

}
