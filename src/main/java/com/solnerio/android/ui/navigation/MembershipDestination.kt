/*
 * Renders the membership screen for a navigation route. invoke passes the NavHostController, a
 * Koin-resolved MembershipViewModel and the shared AppNavigationViewModel to MembershipScreen, and
 * the controller and shared view model both come from the constructor.
 */
package com.solnerio.android.ui.navigation

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.membership.membership.MembershipScreen
import com.solnerio.android.ui.screens.membership.membership.MembershipViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import kotlinx.coroutines.InternalCoroutinesApi
import org.koin.compose.viewmodel.koinViewModel

/**
 * RequiresApi(O) limits the class to API 26 and above, so lint flags any use reachable on older
 * levels.
 */
@RequiresApi(Build.VERSION_CODES.O)
@ExperimentalFoundationApi
@ExperimentalAnimationApi
@ExperimentalMaterial3Api
@InternalCoroutinesApi
internal class MembershipDestination(private val navController: NavHostController, private val viewModel: AppNavigationViewModel) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // This route always passes true as the fourth argument. The animated scope and the entry
        // go unused.
        MembershipScreen(navController,koinViewModel<MembershipViewModel>(), viewModel,true)
    }
}
