/*
 * Composes the KYC-verified access card destination by handing a Koin-resolved
 * KycVerifiedAccessCardViewModel and the shared AppNavigationViewModel to
 * KycVerifiedAccessCardScree.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.access_card.KycVerifiedAccessCardScree
import com.solnerio.android.ui.screens.profile.e_kyc.access_card.KycVerifiedAccessCardViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class KycVerifiedAccessCardContent(
    private val viewModel: AppNavigationViewModel
) {

    /**
     * As an operator extension on AnimatedContentScope, it can be called like a function only
     * where that scope is a receiver, such as inside a navigation composable block.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        val kycVerifiedAccessCardViewModel = koinViewModel<KycVerifiedAccessCardViewModel>()
        KycVerifiedAccessCardScree(
            viewModel = kycVerifiedAccessCardViewModel,
            appNavigationViewModel = viewModel
        )
    }

}
