/*
 * Builds the corporate membership detail screen from a back stack entry, reading its id and
 * membershipType arguments and a Koin-supplied view model. It passes them, with the stored
 * NavHostController and the shared AppNavigationViewModel, to CorporateMembershipDetail.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed.CorporateMembershipDetail
import com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed.CorporateMembershipDetailViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class CorporateMembershipDetailDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {

    /**
     * As an operator extension on AnimatedContentScope, an instance is called like a function from
     * code that has that scope as receiver.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {

        val id = backStackEntry.arguments?.getString("id")!!
        val membershipType = backStackEntry.arguments?.getString("membershipType")!!

        val model = koinViewModel<CorporateMembershipDetailViewModel>()

        CorporateMembershipDetail(id, membershipType, navController, model, viewModel)
    }
}
