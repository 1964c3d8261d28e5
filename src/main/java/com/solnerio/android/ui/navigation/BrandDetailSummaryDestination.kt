/*
 * Builds the brand detail summary screen from a back stack entry: invoke reads the required
 * membershipId and transactionId arguments and gets a view model from Koin. It then hands these,
 * with the stored NavHostController and the shared AppNavigationViewModel, to
 * BrandDetailSummaryScreen.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_brand_detail_summary.BrandDetailSummaryScreen
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_brand_detail_summary.BrandDetailSummaryViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class BrandDetailSummaryDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // The !! throws NullPointerException during composition if either argument, or the whole
        // arguments bundle, is missing.
        val membershipId = backStackEntry.arguments?.getString("membershipId")!!
        val transactionId = backStackEntry.arguments?.getString("transactionId")!!
        val model = koinViewModel<BrandDetailSummaryViewModel>()
        BrandDetailSummaryScreen(membershipId, transactionId, navController, model, viewModel)
    }
}
