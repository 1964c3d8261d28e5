/*
 * Renders the contact-us query screen for a navigation route. It combines a screen-level
 * ContactUsQueryViewModel, resolved from Koin, with the shared AppNavigationViewModel and
 * NavHostController given at construction.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.shared.contact_us.ContactUsQueryScreen
import com.solnerio.android.ui.screens.shared.contact_us.ContactUsQueryViewModel
import com.solnerio.data.di.KoinApp
import kotlinx.coroutines.InternalCoroutinesApi
import org.koin.compose.viewmodel.koinViewModel

@InternalCoroutinesApi
@ExperimentalPermissionsApi
@ExperimentalMaterial3Api
internal class ContactUsQueryDestination(private val viewModel: AppNavigationViewModel,private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // koinViewModel looks the ViewModel up in the current ViewModelStoreOwner, so
        // recompositions get the same instance while that owner lives. KoinApp.context is read on
        // each composition and passed last. Nothing is read from entry.
        ContactUsQueryScreen(koinViewModel<ContactUsQueryViewModel>(), viewModel, navController, KoinApp.context)
    }
}
