/*
 * Logs the user out from the notification screen: it sets the login dialog flag to false, clears
 * stored preferences, and navigates to LoginScreen only when clearing reports success.
 */
package com.solnerio.android.ui.screens.shared.notification

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

class NotificationScreenLogout(private val viewModel: NotificationViewModel, private val navController: NavController) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.isShowLoginDialog(false)
        viewModel.clearPreferenceData { isClearSuccess ->
            if (isClearSuccess) navController.navigate("LoginScreen")
        }
    }
}
