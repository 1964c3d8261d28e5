/*
 * Renders the offers destination without a navigation controller. OffersScreen receives only a
 * Koin-resolved OffersViewModel and the shared app navigation view model supplied at construction.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.solnerio.android.ui.screens.home.offers.OffersScreen
import com.solnerio.android.ui.screens.home.offers.OffersViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.androidx.compose.koinViewModel

class OffersComposable(private val viewModel: AppNavigationViewModel) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Koin resolves this against the current ViewModelStoreOwner, so recomposition reuses the
        // existing instance.
        val offersViewModel: OffersViewModel = koinViewModel()
        OffersScreen(
            viewModel = offersViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
