package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.profile.profile.edit.EditProfileScreen
import com.solnerio.android.ui.screens.profile.profile.edit.EditProfileViewModel
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * Destination for EditProfileScreen; nothing is read from the back stack entry's arguments.
 */
class EditProfileRoute(
    private val navController: NavHostController
) {
    @OptIn(KoinInternalApi::class)
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Fails with IllegalStateException if no ViewModelStoreOwner is provided, since the
        // ViewModel cannot be scoped without one.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = defaultExtras(owner)
        val scope = currentKoinScope()
        // Held in the owner's ViewModelStore, so state kept by this ViewModel survives
        // recomposition for as long as that store lives.
        val editProfileViewModel: EditProfileViewModel =
            resolveViewModel(EditProfileViewModel::class, owner.viewModelStore, null, extras, null, scope, null)
        EditProfileScreen(
            navController = navController,
            viewModel = editProfileViewModel
        )
    }
}
