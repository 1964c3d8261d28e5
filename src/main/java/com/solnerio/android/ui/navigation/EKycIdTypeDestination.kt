/*
 * Renders the eKYC ID-type screen by pairing a screen-specific EKycIdTypeViewModel from Koin with
 * the shared AppNavigationViewModel and the controller given at construction.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.kyc_id_type.EKycIdTypeScreen
import com.solnerio.android.ui.screens.profile.e_kyc.kyc_id_type.EKycIdTypeViewModel
import org.koin.compose.viewmodel.koinViewModel

/** ===== EKYC_ID_TYPE ===== */
internal class EKycIdTypeDestination(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // Koin resolves this against the current ViewModelStoreOwner, which inside a navigation
        // destination is the back stack entry, so the instance survives recomposition.
        val model = koinViewModel<EKycIdTypeViewModel>()
        EKycIdTypeScreen(navController, model, viewModel)
    }
}
