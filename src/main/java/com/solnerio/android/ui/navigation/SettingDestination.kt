/*
 * Renders the settings screen for a navigation route. invoke passes a Koin-resolved
 * SettingViewModel to SettingScreen, together with the NavHostController and shared
 * AppNavigationViewModel held from construction.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.setting.SettingScreen
import com.solnerio.android.ui.screens.profile.setting.SettingViewModel
import kotlinx.coroutines.InternalCoroutinesApi
import org.koin.compose.viewmodel.koinViewModel

@ExperimentalMaterial3Api
@InternalCoroutinesApi
internal class SettingDestination(private val navController: NavHostController, private val viewModel: AppNavigationViewModel) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // koinViewModel runs in composition, so each recomposition fetches the SettingViewModel
        // from the current ViewModelStoreOwner and gets the same instance while that owner lives.
        SettingScreen(koinViewModel<SettingViewModel>(), navController, viewModel)
    }
}
