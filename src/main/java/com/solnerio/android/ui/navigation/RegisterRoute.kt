/*
 * Builds the registration destination content. It takes name, mobile and email from the back stack
 * entry's arguments and passes them to RegisterScreen with a Koin-resolved RegisterViewModel and
 * the shared navigation objects.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnerio.android.ui.screens.onboarding.register.RegisterScreen
import com.solnerio.android.ui.screens.onboarding.register.RegisterViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * All three arguments are force-unwrapped before the ViewModel is resolved. An empty string passes
 * through, but any absent argument throws NullPointerException at composition.
 */
internal fun RegisterRoute(
    navController: NavHostController,
    viewModel: AppNavigationViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val name = backStackEntry.arguments?.getString("name")!!
    val mobile = backStackEntry.arguments?.getString("mobile")!!
    val email = backStackEntry.arguments?.getString("email")!!
    val registerViewModel = koinViewModel<RegisterViewModel>()
    RegisterScreen(
        navController = navController,
        mobile = mobile,
        name = name,
        email = email,
        viewModel = registerViewModel,
        appNavigationViewModel = viewModel
    )
}
