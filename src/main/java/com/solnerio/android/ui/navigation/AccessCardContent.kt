/*
 * Renders the access card destination: it reads a phone number from the back stack entry, resolves
 * an AccessCardViewModel through Koin, and passes both to AccessCardScreen along with the
 * navController and shared AppNavigationViewModel given at construction.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.access_card.AccessCardScreen
import com.solnerio.android.ui.screens.profile.e_kyc.access_card.AccessCardViewModel
import org.koin.compose.viewmodel.koinViewModel

internal class AccessCardContent(
    private val navController: NavHostController,
    private val viewModel: AppNavigationViewModel
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // The route must supply a "phone" string argument; if the arguments are null or the key is
        // absent, !! throws NullPointerException during composition.
        val phone = backStackEntry.arguments?.getString("phone")!!
        val accessCardViewModel = koinViewModel<AccessCardViewModel>()
        AccessCardScreen(
            navController = navController,
            phone = phone,
            viewModel = accessCardViewModel,
            appNavigationViewModel = viewModel
        )
    }

}
