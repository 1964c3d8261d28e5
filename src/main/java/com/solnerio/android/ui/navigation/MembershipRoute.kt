/*
 * Creates the content lambda for the membership destination. It renders MembershipScreen with a
 * MembershipViewModel from Koin plus the controller and navigation ViewModel captured from the
 * factory call.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.membership.membership.MembershipScreen
import com.solnerio.android.ui.screens.membership.membership.MembershipViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * No arguments are read from the entry, and the screen's fourth parameter is passed positionally
 * as false on every visit to this route.
 */
internal fun MembershipRoute(
    navController: NavHostController,
    viewModel: AppNavigationViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val membershipViewModel = koinViewModel<MembershipViewModel>()
    MembershipScreen(
        navController = navController,
        viewModel = membershipViewModel,
        appNavigationViewModel = viewModel,
        false
    )
}
