/*
 * Renders the account destination by obtaining an AccountViewModel from Koin and passing it to
 * AccountScreen along with the controller and the shared app navigation view model supplied at
 * construction.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.account.AccountScreen
import com.solnerio.android.ui.screens.profile.account.AccountViewModel
import org.koin.androidx.compose.koinViewModel

class AccountComposable(private val navController: NavHostController, private val viewModel: AppNavigationViewModel) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // koinViewModel resolves against the current ViewModelStoreOwner, so recomposition returns
        // the same instance rather than creating a new one.
        val accountViewModel: AccountViewModel = koinViewModel()
        AccountScreen(
            navController = navController,
            viewModel = accountViewModel,
            appNavigationViewModel = viewModel
        )
    }
}
