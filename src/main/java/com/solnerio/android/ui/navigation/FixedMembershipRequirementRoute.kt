/*
 * Produces the content lambda for the fixed membership requirement destination. On composition it
 * takes spaceId from the entry's arguments and resolves its own ViewModel through Koin. It
 * forwards both, together with the NavHostController and the app navigation ViewModel received by
 * the factory, to FixedMembershipRequirementScreen.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.membership.fixed_membership.FixedMembershipRequirementScreen
import com.solnerio.android.ui.screens.membership.fixed_membership.FixedMembershipRequirementViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * spaceId is read before the ViewModel lookup, so a missing argument throws NullPointerException
 * before Koin is consulted.
 */
internal fun FixedMembershipRequirementRoute(
    navController: NavHostController,
    viewModel: AppNavigationViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val spaceId = backStackEntry.arguments?.getString("spaceId")!!
    val fixedMembershipRequirementViewModel = koinViewModel<FixedMembershipRequirementViewModel>()
    FixedMembershipRequirementScreen(
        spaceId = spaceId,
        navController = navController,
        viewModel = fixedMembershipRequirementViewModel,
        appNavigationViewModel = viewModel
    )
}
