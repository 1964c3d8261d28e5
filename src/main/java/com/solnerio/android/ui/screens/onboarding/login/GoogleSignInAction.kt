/*
 * Wraps the login screen's Google sign-in call as a function object that takes no arguments, so it
 * can be passed wherever a () -> Unit handler is expected.
 */
package com.solnerio.android.ui.screens.onboarding.login

import android.content.Context
import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import kotlinx.coroutines.CoroutineScope

class GoogleSignInAction(
    private val navController: NavController,
    private val viewModel: LoginViewModel,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val loginScreenAttributes: MutableMap<String, Any>
) : () -> Unit {
    override fun invoke() {
        // Each call forwards the captured objects unchanged, including the shared mutable
        // attributes map.
        googleSignIn(
            navController,
            viewModel,
            appNavigationViewModel,
            context,
            coroutineScope,
            loginScreenAttributes
        )
    }
}
