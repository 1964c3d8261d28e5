/*
 * Renders the coupon screen by reading four route arguments from the back stack entry. It passes
 * them to ApplyCouponScreen with the nav controller, a Koin-resolved ApplyCouponViewModel and the
 * shared AppNavigationViewModel.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.shared.coupon.ApplyCouponScreen
import com.solnerio.android.ui.screens.shared.coupon.ApplyCouponViewModel
import org.koin.compose.viewmodel.koinViewModel

class ApplyCouponDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backstackEntry: NavBackStackEntry
    ) {
        val id = backstackEntry.arguments?.getString("id")!!
        // The string arguments crash through !! when their key is absent. Bundle.getInt returns 0
        // for a missing key, so couponType and paramType only throw when the argument bundle
        // itself is null; for example, a route without paramType yields 0.
        val couponType = backstackEntry.arguments?.getInt("couponType")!!
        val paramType = backstackEntry.arguments?.getInt("paramType")!!
        val transactionId = backstackEntry.arguments?.getString("transactionId")!!

        ApplyCouponScreen(
            id,
            couponType,
            paramType,
            transactionId,
            navController,
            koinViewModel<ApplyCouponViewModel>(),
            viewModel
        )
    }

}
