/*
 * Renders the contact-us screen for a navigation route. The AppNavigationViewModel and
 * NavHostController are fixed at construction, and the composable invoke passes both to
 * ContactUsScreen on every composition.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.shared.contact_us.ContactUsScreen
import kotlinx.coroutines.InternalCoroutinesApi

@ExperimentalMaterial3Api
@InternalCoroutinesApi
internal class ContactUsDestination(private val viewModel: AppNavigationViewModel,private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The animated scope and back stack entry go unused, and no route arguments are read.
        ContactUsScreen(viewModel, navController)
    }
}
