/*
 * Renders the refer-and-earn screen for a navigation route by passing a Koin-resolved
 * ReferAndEarnViewModel and the shared AppNavigationViewModel to ReferAndEarnScreen.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.refer_earn.ReferAndEarnScreen
import com.solnerio.android.ui.screens.profile.refer_earn.ReferAndEarnViewModel
import kotlinx.coroutines.InternalCoroutinesApi
import org.koin.compose.viewmodel.koinViewModel

@ExperimentalMaterial3Api
@InternalCoroutinesApi
internal class ReferAndEarnDestination(private val viewModel: AppNavigationViewModel) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        ReferAndEarnScreen(koinViewModel<ReferAndEarnViewModel>(), viewModel)
    }
}
