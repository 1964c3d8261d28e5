package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.access_card.KycVerifiedAccessCardScree
import com.solnerio.android.ui.screens.profile.e_kyc.access_card.KycVerifiedAccessCardViewModel
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * Unlike the sibling destinations, no NavHostController is taken; the screen gets only its view
 * model and the shared AppNavigationViewModel.
 */
internal class KycVerifiedAccessCardContent(
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Resolve the screen's view model through Koin for the current store owner
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = defaultExtras(viewModelStoreOwner)
        val scope = currentKoinScope()
        // Resolved in the current owner's store, so the same instance is returned on every
        // recomposition of this destination.
        val kycVerifiedAccessCardViewModel = resolveViewModel(
            KycVerifiedAccessCardViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            extras,
            null,
            scope,
            null
        )
        KycVerifiedAccessCardScree(
            viewModel = kycVerifiedAccessCardViewModel,
            appNavigationViewModel = viewModel
        )
    }

}
